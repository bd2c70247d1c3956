/*
 * Connects the view fields of SecondRateQuestionDialog to the views of an inflated layout and
 * clears them again. The constructor looks up five views by id and assigns them to the target.
 * unbind nulls the same fields and can run only once.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SecondRateQuestionDialog_ViewBinding implements Unbinder {
    private SecondRateQuestionDialog target;

    @UiThread
    public SecondRateQuestionDialog_ViewBinding(SecondRateQuestionDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // every style's layout must contain all five views.
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'adLayout'", RelativeLayout.class);
        target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.dialog_rate_linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
        target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.dialog_rate_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
        target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.dialog_rate_textView_positive, "field 'textViewPositive'", TextView.class);
        target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.dialog_rate_linearLayout_negative, "field 'linearLayoutNegative'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondRateQuestionDialog target = this.target;
        // Because target is cleared first, a second unbind call fails with IllegalStateException
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adLayout = null;
        target.linearLayoutPositiveBackground = null;
        target.linearLayoutPositive = null;
        target.textViewPositive = null;
        target.linearLayoutNegative = null;
    }
}
