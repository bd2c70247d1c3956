/*
 * Chained builder that requests one unified native ad for an ad unit key and shows its headline,
 * as a new TextView, inside a container. The Context given to create is used both by AdLoader and
 * to build that TextView. The setters fill in the container, key, type and recycler flag.
 * loadForStaticView reads them when it builds the request and again inside its callbacks, so they
 * must be set before it is called.
 */
package com.zenvafen.helper.ad.advance;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads a unified native ad into a container. A static container is hidden when no ad comes; a
 * recycler row is left as it is.
 */
public class UnifiedNativeAdAdvanceLoader {

    private static final String TAG = UnifiedNativeAdAdvanceLoader.class.getSimpleName();

    public enum UnifiedNativeAdAdvanceType {
        APP_INSTALL
    }

    private final Context context;
    private UnifiedNativeAdAdvanceType adType;
    private ViewGroup container;
    private String key;
    private boolean forRecyclerView;

    private UnifiedNativeAdAdvanceLoader(Context context) {
        this.context = context;
    }

    public static UnifiedNativeAdAdvanceLoader create(Context context) {
        return new UnifiedNativeAdAdvanceLoader(context);
    }

    public UnifiedNativeAdAdvanceLoader adType(UnifiedNativeAdAdvanceType adType) {
        this.adType = adType;
        return this;
    }

    public UnifiedNativeAdAdvanceLoader into(ViewGroup container) {
        this.container = container;
        return this;
    }

    public UnifiedNativeAdAdvanceLoader key(String key) {
        this.key = key;
        return this;
    }

    public UnifiedNativeAdAdvanceLoader forRecyclerView(boolean forRecyclerView) {
        this.forRecyclerView = forRecyclerView;
        return this;
    }

    public void loadForStaticView() {
        Log.d(TAG, "load " + adType + ": " + key);
        new AdLoader.Builder(context, key)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    TextView headline = new TextView(context);
                    headline.setText(unifiedNativeAd.getHeadline());
                    // Removing all children first means a second successful load shows only the
                    // newest headline instead of stacking headlines.
                    container.removeAllViews();
                    container.addView(headline);
                    container.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "onAdFailedToLoad: " + errorCode);
                        if (!forRecyclerView)
                            container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
