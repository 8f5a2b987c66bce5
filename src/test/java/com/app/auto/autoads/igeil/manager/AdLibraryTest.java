/*
 * Exercises the ad library under Robolectric against a slot config saved before each test. It
 * covers loading a placement as the waterfall does, showing cached native and interstitial ads,
 * the per-slot show limiter, and cache trimming. Most tests go through load. It builds a loader
 * from the slot's placement list, registers a listener with a fresh AdRequestManager, and idles
 * the main looper so that asynchronous answers arrive before the result is read. The show tests
 * then expect a successful load to have left the ad where AdCacheService finds it by slot number.
 */
package com.app.auto.autoads.igeil.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.auto.autoads.common.util.SettingsStore;
import com.app.auto.autoads.feature.util.RateLimiter;
import com.app.auto.autoads.igeil.ads.AdFactory;
import com.app.auto.autoads.igeil.ads.adapters.AdmobBannerAdapter;
import com.app.auto.autoads.igeil.loader.ItemLoader;
import com.app.auto.autoads.igeil.model.AdItem;
import com.app.auto.autoads.igeil.model.AdKey;
import com.app.auto.autoads.igeil.model.AdLoadListener;
import com.app.auto.autoads.igeil.model.AdLoader;
import com.app.auto.autoads.igeil.rcactivity.InterstitialActivity;
import com.app.auto.autoads.igeil.service.AdCacheService;
import com.app.auto.mobile.booster.R;
import com.app.auto.mobile.booster.TestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AdLibraryTest {
    private Context context;

    @Before
    public void configure() {
        context = RuntimeEnvironment.getApplication();
        // Maps each slot number to an ordered list of placements, each with a key and a type. Slot
        // 29's only placement is the one the error test expects to fail, and the placements the
        // other tests use are expected to load.
        SettingsStore.saveConfig(context, "{\"slots\": {"
                + "\"28\": [{\"key\": \"\", \"type\": 3}, {\"key\": \"native-1\", \"type\": 14}],"
                + "\"29\": [{\"key\": \"\", \"type\": 3}],"
                + "\"11\": [{\"key\": \"inter-1\", \"type\": 12}],"
                + "\"14\": [{\"key\": \"native-1\", \"type\": 13}]}}");
    }

    /** Loads the slot's n-th placement the way AdManager's waterfall does, and gives what its listener heard within a second. */
    private String load(int slot, int index) {
        // index selects from the slot's ordered list, so load(28, 1) takes the native-1 entry of
        // type 14.
        AdKey placement = ItemLoader.loadPlacements(slot).get(index);
        AdLoader request = AdFactory.createLoader(placement);
        request.setPosition(slot);
        // A StringBuilder lets the anonymous listener record its answer from inside. A callback
        // that arrived twice would show up as a repeated word.
        final StringBuilder heard = new StringBuilder();
        AdRequestManager manager = new AdRequestManager(context);
        manager.addListener(placement, slot, new AdLoadListener() {
            public void onLoadFailed(AdLoader r) { heard.append("failed"); }
            public void onAdLoaded(AdLoader r, AdItem item) { heard.append("loaded"); }
            public void onAdError(AdLoader r, AdItem item, String msg) { heard.append("error ").append(msg); }
        });
        manager.load(request);
        // Runs queued main-looper work for up to one second of simulated time. An answer posted
        // later than that leaves the string empty.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return heard.toString();
    }

    @Test
    public void nativeAdLoadsIntoTheCacheAndShowsInItsContainer() {
        assertEquals("loaded", load(28, 1));
        FrameLayout container = new FrameLayout(context);
        // showAdIn is expected to return true and to put the rendered ad into the container as its
        // first child, a TextView reading Ad.
        assertTrue(AdCacheService.showAdIn(28, container));
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void sdkErrorAnswerIsPassedOnWithoutCaching() {
        // The listener's message is passed through unchanged after the word error.
        assertEquals("error -1", load(29, 0));
        // A null from getBestAd means nothing was cached for slot 29. A default AdKey is expected
        // to give no loader at all.
        assertNull(AdCacheService.getAdManager().getBestAd(29));
        assertNull(AdFactory.createLoader(new AdKey()));
    }

    @Test
    public void dismissedInterstitialContinuesItsCallerAndLeavesTheCache() {
        assertEquals("loaded", load(11, 0));
        final boolean[] continued = {false};
        // true means a cached ad was found and shown. The ClickListener is expected to run only
        // once the looper has processed the dismissal.
        assertTrue(AdCacheService.showAd(11, context, new AdManager.ClickListener() {
            public void onClick() { continued[0] = true; }
        }));
        ShadowLooper.idleMainLooper();
        assertTrue(continued[0]);
        // A shown interstitial must leave the cache, so the same ad cannot be shown twice.
        assertNull(AdCacheService.getAdManager().getBestAd(11));
    }

    @Test
    public void nativeAdShownAsInterstitialOpensFullScreenAndContinuesOnClose() {
        assertEquals("loaded", load(14, 0));
        final boolean[] continued = {false};
        assertTrue(AdCacheService.showAd(14, context, new AdManager.ClickListener() {
            public void onClick() { continued[0] = true; }
        }));
        // Robolectric only records the start, so the test builds InterstitialActivity itself from
        // the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<InterstitialActivity> screen = Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        FrameLayout container = screen.get().findViewById(com.facebook.ads.R.id.ad_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // The caller must not go on while the ad is on screen. Only the close button followed by
        // destroy lets it continue.
        assertFalse(continued[0]);
        screen.get().findViewById(R.id.close).performClick();
        screen.destroy();
        assertTrue(continued[0]);
    }

    @Test
    public void limiterSpacesShowsPerSlotAcrossInstances() {
        // A second limiter for the same slot sees the first one's show, so the state is kept
        // outside the instance, while slot 11 has its own.
        assertTrue(new RateLimiter(context, 1).tryAcquire());
        assertFalse(new RateLimiter(context, 1).tryAcquire());
        assertTrue(new RateLimiter(context, 11).tryAcquire());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten simulated seconds, slot 1 may show again but slot 11 still may not, so slot
        // 11's spacing is longer than ten seconds and slot 1's is at most that.
        assertTrue(new RateLimiter(context, 1).tryAcquire());
        assertFalse(new RateLimiter(context, 11).tryAcquire());
    }

    @Test
    public void cacheTrimKeepsUnshownAdsFirst() {
        AdCache cache = new AdCache();
        AdKey key = ItemLoader.loadPlacements(28).get(1);
        ArrayList<AdItem> ads = new ArrayList<>();
        // Five ads under one key with show times 3, 0, 2, 0 and 1.
        for (long showTime : new long[]{3, 0, 2, 0, 1}) {
            AdItem ad = new AdmobBannerAdapter(key);
            ad.setShowTime(showTime);
            ads.add(ad);
            cache.add(ad);
        }
        ArrayList<AdItem> kept = cache.getAds(key);
        // The cache keeps three of the five, and both ads with show time 0 must be among them.
        assertEquals(3, kept.size());
        assertTrue(kept.contains(ads.get(1)) && kept.contains(ads.get(3)));
    }
}
