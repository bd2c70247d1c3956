package com.priridex.professional.human.translation.webservicesvolley;

import com.android.volley.DefaultRetryPolicy;

public class LongTimeoutAndTryRetryPolicy extends DefaultRetryPolicy {

    public static final int TIMEOUT_MS = 30000;
    public static final int RETRIES_PHONE_ISP = 3;

    public LongTimeoutAndTryRetryPolicy(int maxNumRetries) {
        // Volley gets a 30 s initial timeout and a 1.0 backoff multiplier, so every retry uses the
        // same timeout.
        super(TIMEOUT_MS, maxNumRetries, 1.0F);
    }
}
