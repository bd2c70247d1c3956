/*
 * Binds FirstRateQuestionDialog's five view fields to views in its inflated layout and clears them
 * on unbind. The constructor throws if any id is missing or has another view type, and unbind
 * throws if called twice.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FirstRateQuestionDialog_ViewBinding implements Unbinder {
  private FirstRateQuestionDialog target;

  @UiThread
  public FirstRateQuestionDialog_ViewBinding(FirstRateQuestionDialog target, View source) {
    this.target = target;

    // Every field is required, so first_rate_dialog must contain all five ids with these types.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_text_view, "field 'contentTextView'", TextView.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.no_button, "field 'noButton'", Button.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yes_button, "field 'yesButton'", Button.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRateQuestionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used, which makes a repeat call fail.
    this.target = null;

    target.titleTextView = null;
    target.contentTextView = null;
    target.noButton = null;
    target.yesButton = null;
    target.nativeAdLayout = null;
  }
}
