package com.app.auto.autoads;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.auto.autoads.common.view.GifImageView;
import com.app.auto.mobile.booster.R;

public class LoadingTipDialog extends Dialog {
    private GifImageView loadingView;

    public LoadingTipDialog(Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_intad_tip, null);
        loadingView = view.findViewById(R.id.loadingview);
        loadingView.play();
        setContentView(view);
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        super.show();
    }

}
