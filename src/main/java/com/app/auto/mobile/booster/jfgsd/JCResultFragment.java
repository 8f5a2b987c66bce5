/*
 * Shows scan results as an expandable sticky-header list of junk categories and drives the clean
 * step. The host must call setData before the view is created, because onCreateView builds the
 * adapter from that list. requestClean posts a JunkCleanRequest on EventBus, which this fragment
 * receives only while resumed. It then scrolls to the first selected item, disables the list,
 * posts one JunkCursor per selected item and finally tells AutoJunkCleanActivity that cleaning is
 * done. Ad slot 28 is loaded in onCreate, shown in onResume and released in onDestroyView.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.StringCipher;
import com.app.auto.mobile.booster.commfg.util.AppUtils;
import com.app.auto.mobile.booster.junk.model.BaseJunk;
import com.app.auto.mobile.booster.junk.model.JunkCleanRequest;
import com.app.auto.mobile.booster.junk.model.JunkCategory;
import com.app.auto.mobile.booster.junk.model.JunkCursor;
import com.app.auto.mobile.booster.junk.model.JunkItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JCResultFragment extends Fragment {
    /**
     * Static, so the last selection outlives this fragment and is shared by every instance; it
     * starts with five false entries.
     */
    public static boolean[] savedSelection = new boolean[]{false, false, false, false, false};
    public ArrayList<BaseJunk> junkGroups;
    private String sourceTitle;
    private JunkListAdapter adapter;
    private ExpandableStickyListHeadersListView listView;
    private ViewGroup adContainer;

    /**
     * Computes a flat child index by adding each earlier category's child count. With categories
     * of 3 and 5 children and the first selection at child 1 of the second category, it selects
     * position 4. A null selection state counts as not selected, and nothing scrolls if no item is
     * selected.
     */
    public void scrollToFirstSelected() {
        int totalScrolled = 0;
        for (int i = 0; i < junkGroups.size(); i++) {
            JunkCategory category = (JunkCategory) junkGroups.get(i);
            int count = category.children.size();
            for (int j = 0; j < count; j++) {
                BaseJunk baseJunk = category.children.get(j);
                JunkItem junkItem = (JunkItem) baseJunk.getPayload();
                Boolean selected = adapter.isItemSelected(junkItem);
                if (selected != null && selected) {
                    listView.setSelection(totalScrolled + j);
                    return;
                }
            }
            totalScrolled += count;
        }
    }

    public void setData(ArrayList<BaseJunk> junkGroups, String source) {
        this.junkGroups = junkGroups;
        this.sourceTitle = source;
    }

    public void requestClean() {
        EventBus.getDefault().post(new JunkCleanRequest());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCacheService.loadAd(28);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getPackageManager();
        View rootView = inflater.inflate(R.layout.fragment_junk_scan_result, container, false);
        // The ad container is looked up in the host activity's layout, not in this fragment's
        // view.
        adContainer = (ViewGroup) getActivity().findViewById(R.id.adbanner_container);
        listView = (ExpandableStickyListHeadersListView) rootView.findViewById(R.id.list);
        // junkGroups must already be set through setData.
        adapter = new JunkListAdapter(getActivity(), junkGroups);

        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View header, int itemPosition, long headerId, boolean currentlySticky) {
                    // toggle the group under the clicked header
                    if (!listView.isHeaderCollapsed(headerId)) {
                        listView.collapse(headerId);
                    } else {
                        listView.expand(headerId);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdCacheService.release(28);
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. Registration in onResume and
     * removal in onPause mean only a resumed fragment reacts.
     */
    @Subscribe
    public void onEventAsync(JunkCleanRequest request) {
        scrollToFirstSelected();
        // Disabling the list stops taps from changing the selection while items are being
        // processed.
        listView.setEnabled(false);
        // Posting defers the work until the list has handled the scroll requested above.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // The static field now refers to the adapter's selection, so later reads see the
                // state used for this clean.
                savedSelection = adapter.selection;

                Activity activity = getActivity();
                if (activity != null) {
                    // Skipped when the fragment is detached, since getActivity then returns null.
                    AppUtils.saveTimestamp(activity, System.currentTimeMillis());
                }
                selectItems();
            }

            private void postCleanFinish() {
                AutoJunkCleanActivity.postCleanFinish(false);
            }

            private void selectItems() {
                ArrayList<View> displayedChildren = new ArrayList<>();
                for (int i = 0; i < junkGroups.size(); i++) {
                    final JunkCategory category = (JunkCategory) junkGroups.get(i);
                    for (int j = 0; j < category.children.size(); j++) {
                        BaseJunk baseJunk = category.children.get(j);
                        JunkItem junkItem = (JunkItem) baseJunk.getPayload();
                        Boolean selected = adapter.isItemSelected(junkItem);
                        if (selected != null && selected) {
                            // Each selected item is announced separately with position 1, and
                            // subscribers to JunkCursor handle each item.
                            JunkCursor junkCursor = new JunkCursor();
                            junkCursor.setPosition(1);
                            junkCursor.setItem(baseJunk);
                            EventBus.getDefault().post(junkCursor);

                            View itemView = adapter.getItemView(junkItem);
                            if (itemView != null && !displayedChildren.contains(itemView)) {
                                displayedChildren.add(itemView);
                            }

                        }
                    }
                }
                // Runs once, after every selected item has been posted.
                postCleanFinish();
            }


        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdCacheService.showAdIn(28, adContainer);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            Log.i(StringCipher.decrypt(""), StringCipher.decrypt("") + Math.random());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
