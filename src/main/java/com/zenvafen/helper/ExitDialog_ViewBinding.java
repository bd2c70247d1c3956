/*
 * Connects ExitDialog's view fields to the views of an inflated layout and later disconnects them.
 * The constructor looks up each field's id in the given root view and assigns the match straight
 * into the dialog's package-private fields, and unbind clears them again. ButterKnife.bind(this,
 * rootView) in onCreateView builds this object, and it can be unbound once.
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

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog target;

  @UiThread
  public ExitDialog_ViewBinding(ExitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or its view has
    // another type, so every layout ExitDialog inflates must contain all nine ids.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.dialog_exit_linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.dialog_exit_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.dialog_exit_textView_positive, "field 'textViewPositive'", TextView.class);
    target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.dialog_exit_linearLayout_negative, "field 'linearLayoutNegative'", LinearLayout.class);
    target.textViewNegative = Utils.findRequiredViewAsType(source, R.id.dialog_exit_textView_negative, "field 'textViewNegative'", TextView.class);
    target.linearLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.dialog_exit_linearLayout_bottomButtons, "field 'linearLayoutBottomButtons'", LinearLayout.class);
    target.linearLayoutNeutral = Utils.findRequiredViewAsType(source, R.id.dialog_exit_linearLayout_neutral, "field 'linearLayoutNeutral'", LinearLayout.class);
    target.textViewNeutral = Utils.findRequiredViewAsType(source, R.id.dialog_exit_textView_neutral, "field 'textViewNeutral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialog target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the old view tree.
    target.adLayout = null;
    target.linearLayoutPositiveBackground = null;
    target.linearLayoutPositive = null;
    target.textViewPositive = null;
    target.linearLayoutNegative = null;
    target.textViewNegative = null;
    target.linearLayoutBottomButtons = null;
    target.linearLayoutNeutral = null;
    target.textViewNeutral = null;
  }
}
