/*
 * Builder that puts a NativeExpressAdView into a container and shows or hides that container
 * according to the ad's load result. Callers set the view, container, ad unit key and height
 * through the chained setters, then call load, which reads all of them. load checks none of these
 * values, so each must be set first. With autoAddToParentView set, load adds the view to the
 * container itself.
 */
package com.zenvafen.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Loads a native express ad into a container; the container is hidden when no ad comes.
 */
public class NativeAdExpressLoader {

    private static final String TAG = NativeAdExpressLoader.class.getSimpleName();

    private NativeExpressAdView adView;
    private ViewGroup parentView;
    private String key;
    /**
     * Height passed to AdSize, while the width is always AdSize.FULL_WIDTH. For example, a height
     * of 132 asks for a full-width ad 132 units tall.
     */
    private int height;
    private boolean autoAddToParentView;

    private NativeAdExpressLoader() {
    }

    public static NativeAdExpressLoader create(Context context) {
        return new NativeAdExpressLoader();
    }

    public NativeAdExpressLoader with(NativeExpressAdView adView) {
        this.adView = adView;
        return this;
    }

    public NativeAdExpressLoader into(ViewGroup parentView) {
        this.parentView = parentView;
        return this;
    }

    public NativeAdExpressLoader key(String key) {
        this.key = key;
        return this;
    }

    public NativeAdExpressLoader height(int height) {
        this.height = height;
        return this;
    }

    public NativeAdExpressLoader autoAddToParentView(boolean autoAddToParentView) {
        this.autoAddToParentView = autoAddToParentView;
        return this;
    }

    public void load() {
        adView.setAdUnitId(key);
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, height));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only these two callbacks change the container's visibility: VISIBLE once an ad
                // loads and GONE on failure. Until one of them fires, the container keeps whatever
                // state it had.
                parentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: " + errorCode);
                parentView.setVisibility(View.GONE);
            }
        });
        if (autoAddToParentView)
            parentView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
