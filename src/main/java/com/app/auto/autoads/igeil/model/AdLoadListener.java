/*
 * Callbacks an AdLoader reports to: nothing loaded, an ad loaded, or an error on a loaded ad.
 */
package com.app.auto.autoads.igeil.model;

public interface AdLoadListener {
    void onLoadFailed(AdLoader request);

    void onAdLoaded(AdLoader request, AdItem response);

    void onAdError(AdLoader request, AdItem response, String msg);
}
