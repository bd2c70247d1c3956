/*
 * Connects an AppUpdateDialog to its layout. The constructor looks up seven views in the given
 * root and stores each one in a field of the dialog, and unbind later sets those same fields back
 * to null. The dialog reference is the binding's only state. unbind drops that reference before
 * clearing anything, so a second call finds it null and throws IllegalStateException rather than
 * clearing twice.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  @UiThread
  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from source or its view is not of the given
    // class, binding fails right here, and the message names the field.
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.linearLayoutPositive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.textViewPositive, "field 'textViewPositive'", TextView.class);
    target.linearLayoutNegativeBackground = Utils.findRequiredViewAsType(source, R.id.linearLayoutNegativeBackground, "field 'linearLayoutNegativeBackground'", LinearLayout.class);
    target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.linearLayoutNegative, "field 'linearLayoutNegative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.textViewMessage = null;
    target.linearLayoutPositive = null;
    target.textViewPositive = null;
    target.linearLayoutNegativeBackground = null;
    target.linearLayoutNegative = null;
  }
}
