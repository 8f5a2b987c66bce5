// Stand-in for the MoPub SDK: a native ad request. It answers on the main thread: filled when the
// ad unit id is set and a renderer is registered, NETWORK_NO_FILL otherwise.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) { this.renderer = renderer; }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This fills without any network request, unlike the MoPub SDK, which fetches an
                // ad for the unit id.
                if (TextUtils.isEmpty(adUnitId) || renderer == null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                else listener.onNativeLoad(new NativeAd(renderer));
            }
        });
    }
}
