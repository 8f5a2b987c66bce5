// Stand-in for the Appnext SDK: native ad request options.
package com.appnext.nativeads;

public class NativeAdRequest {
    public enum CachingPolicy { STATIC_ONLY, ALL }
    public enum CreativeType { ALL, STATIC_ONLY, VIDEO_ONLY }
    public enum VideoLength { SHORT, LONG }
    public enum VideoQuality { LOW, HIGH }

    private CachingPolicy cachingPolicy = CachingPolicy.ALL;
    private CreativeType creativeType = CreativeType.ALL;
    private VideoLength videoLength = VideoLength.SHORT;
    private VideoQuality videoQuality = VideoQuality.HIGH;

    public NativeAdRequest setCachingPolicy(CachingPolicy policy) { cachingPolicy = policy; return this; }
    public NativeAdRequest setCreativeType(CreativeType type) { creativeType = type; return this; }
    public NativeAdRequest setVideoLength(VideoLength length) { videoLength = length; return this; }
    public NativeAdRequest setVideoQuality(VideoQuality quality) { videoQuality = quality; return this; }
}
