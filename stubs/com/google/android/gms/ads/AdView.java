package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: it shows as the layout's plain placeholder and loads
 * nothing. No ad network is reached.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty body, so nothing is fetched or shown, whereas the real AdView requests an ad over the
     * network and displays it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
