/*
 * Looks up the content text view and the RelativeLayout that holds the ad in a
 * DialogWithNativeAdExpress layout, and assigns them to the dialog. unbind clears both fields and
 * forgets the dialog, and a repeated call throws IllegalStateException.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogWithNativeAdExpress_ViewBinding implements Unbinder {
  private DialogWithNativeAdExpress target;

  @UiThread
  public DialogWithNativeAdExpress_ViewBinding(DialogWithNativeAdExpress target, View source) {
    this.target = target;

    // Binding fails here, naming the field, if either id is absent or its view has another type.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_application_offiwiz_textView_content, "field 'contentTextView'", TextView.class);
    target.nativeAdsLayout = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_application_offiwiz_linearLayout_nativeAds, "field 'nativeAdsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWithNativeAdExpress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.nativeAdsLayout = null;
  }
}
