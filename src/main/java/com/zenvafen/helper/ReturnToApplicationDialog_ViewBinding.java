/*
 * Attaches five views from a ReturnToApplicationDialog layout to the dialog's fields: the positive
 * button's background and clickable layouts, its label, the ad container and the content text.
 * unbind drops its dialog reference and then nulls the same fields, so a second unbind throws
 * IllegalStateException.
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

public class ReturnToApplicationDialog_ViewBinding implements Unbinder {
  private ReturnToApplicationDialog target;

  @UiThread
  public ReturnToApplicationDialog_ViewBinding(ReturnToApplicationDialog target, View source) {
    this.target = target;

    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_app_linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_app_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_app_textView_positive, "field 'textViewPositive'", TextView.class);
    // Unlike the other four ids, the ad container's id has no dialog prefix. It must still be
    // present in this layout under that shared name, or binding fails.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.dialog_return_to_app_textView_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnToApplicationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutPositiveBackground = null;
    target.linearLayoutPositive = null;
    target.textViewPositive = null;
    target.adLayout = null;
    target.textContent = null;
  }
}
