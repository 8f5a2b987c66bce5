// Stand-in for the Appnext SDK: native ad request options.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY, ALL }
    public enum CreativeType { ALL, STATIC_ONLY, VIDEO_ONLY }
    public enum VideoLength { SHORT, LONG }
    public enum VideoQuality { LOW, HIGH }

    /**
     * Options are discarded here, unlike in the Appnext SDK.
     */
    public NativeAdRequest setCachingPolicy(CachingPolicy policy) { return this; }
    public NativeAdRequest setCreativeType(CreativeType type) { return this; }
    public NativeAdRequest setVideoLength(VideoLength length) { return this; }
    public NativeAdRequest setVideoQuality(VideoQuality quality) { return this; }
}
