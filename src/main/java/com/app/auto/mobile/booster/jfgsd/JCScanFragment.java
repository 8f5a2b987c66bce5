/*
 * Shows running junk totals for five categories during a scan. The view is bound to five size
 * labels, and the category list is taken from the host, which must be AutoJunkCleanActivity. Each
 * call to postUpdateEvent makes the main-thread handler refresh every label from the category at
 * the same index, but only while the fragment is registered between onResume and onStop.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.util.JunkUtils;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkSizeUpdate;
import com.app.auto.mobile.booster.junk.model.JunkCategory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JCScanFragment extends Fragment {
    private View rootView;
    /**
     * Label i shows the total of junkGroups entry i, so the list order must match these labels.
     */
    private TextView[] sizeViews = new TextView[5];
    private ArrayList<BaseJunk> junkGroups;

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Static, so scanning code can request a refresh without a fragment reference; nothing happens
     * unless an instance is registered.
     */
    static void postUpdateEvent() {
        EventBus.getDefault().post(new JunkSizeUpdate());
    }

    private void bindSizeViews() {
        sizeViews[0] = (TextView) findView(R.id.cache_size);  //系统垃圾
        sizeViews[1] = (TextView) findView(R.id.spare_apk_size);  //已卸载应用
        sizeViews[2] = (TextView) findView(R.id.residual_files_size);  //软件残留
        sizeViews[3] = (TextView) findView(R.id.ad_files_size);  //广告垃圾
        sizeViews[4] = (TextView) findView(R.id.mem_boost_cache_size);  //内存加速
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retained across configuration changes, so the fragment and its fields survive while its
        // view is rebuilt.
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_junk_scan, container, false);
        // The cast requires the host to be AutoJunkCleanActivity; the list field is read once
        // here.
        junkGroups = ((AutoJunkCleanActivity) getActivity()).junkGroups;
        bindSizeViews();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JunkSizeUpdate event) {
        Log.e(StringCipher.decrypt(""), StringCipher.decrypt(""));
        if (junkGroups != null) {
            for (int i = 0; i < sizeViews.length; i++) {
                final TextView sizeView = sizeViews[i];
                if (junkGroups.size() < i) {
                    break;
                }
                final JunkCategory category = (JunkCategory) junkGroups.get(i);
                // Posting to the view defers each text change to the view's message queue.
                sizeView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The formatter receives the label's current text along with the category,
                        // so the new text can build on what is already shown.
                        sizeView.setText(JunkUtils.formatTotalJunk(category, sizeView.getText().toString(), getActivity()));
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
