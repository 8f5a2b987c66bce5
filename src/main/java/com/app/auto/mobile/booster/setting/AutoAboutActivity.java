/*
 * Shows the app's version name from AppUtils on a simple screen and closes the screen when the
 * title bar is tapped.
 */
package com.app.auto.mobile.booster.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.commfg.BaseActivity;
import com.app.auto.mobile.booster.commfg.util.AppUtils;

public class AutoAboutActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout titleLayout;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.tv_version_name);
        // The version text is set once in onCreate, so it shows the name read at launch and is not
        // refreshed while the screen stays open.
        versionText.setText(AppUtils.getVersionName());
    }

    @Override
    public void onClick(View view) {
        // Only the title bar registers this listener, so the switch has a single case and any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.ll_title:
                finish();
                break;
        }
    }
}
