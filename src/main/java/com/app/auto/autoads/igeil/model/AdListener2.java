package com.app.auto.autoads.igeil.model;

public interface AdListener2 {
    void onLoadFailed(AdRequest2 request);

    void onAdLoaded(AdRequest2 request, AdItem response);

    void onAdLoadedWithMessage(AdRequest2 request, AdItem response, String msg);
}
