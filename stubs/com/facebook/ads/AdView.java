// Stand-in for Facebook Audience Network: a banner view showing the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFBBDEFB);
        setTextColor(0xFF212121);
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    @Override
    public void loadAd() {
        StubAd.answer(this, placementId, listener);
    }
}
