/*
 * Looks up each widget of the custom dialog layout by id inside the given root view and stores it
 * in the matching field of a CustomDialog, then clears those same fields on unbind. The
 * constructor must run on the UI thread once the dialog's view exists. unbind may be called only
 * once: it drops the target reference, and a second call throws. Both methods touch the same
 * twenty-one fields, so a field added to or removed from one must be handled in the other as well.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CustomDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here is how unbind recognises
   * a repeated call.
   */
  private CustomDialog target;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View view) {
    // Stored first so that unbind can later reach the same dialog and clear its fields.
    this.target = target;
    // Each lookup throws with a message naming the field when the id is missing from the view or
    // the view found has another type. A layout change that drops or retypes a widget therefore
    // fails here, not later as a null field.
    target.imageViewTitleIcon = Utils.findRequiredViewAsType(view, R.id.dialog_custom_imageView_titleIcon, "field 'imageViewTitleIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textView_title, "field 'textViewTitle'", TextView.class);
    target.recyclerViewItems = Utils.findRequiredViewAsType(view, R.id.dialog_custom_recyclerView_items, "field 'recyclerViewItems'", RecyclerView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.editTextInputValue = Utils.findRequiredViewAsType(view, R.id.dialog_custom_editText_inputValue, "field 'editTextInputValue'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.dialog_custom_progressBar, "field 'progressBar'", ProgressBar.class);
    target.textViewMessage = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textView_message, "field 'textViewMessage'", TextView.class);
    target.linearLayoutTopButtons = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_topButtons, "field 'linearLayoutTopButtons'", LinearLayout.class);
    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewPositive = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textView_positive, "field 'textViewPositive'", TextView.class);
    target.imageViewPositiveIcon = Utils.findRequiredViewAsType(view, R.id.dialog_custom_imageView_positiveIcon, "field 'imageViewPositiveIcon'", ImageView.class);
    target.linearLayoutNegativeBackground = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_negativeBackground, "field 'linearLayoutNegativeBackground'", LinearLayout.class);
    target.linearLayoutNegative = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_negative, "field 'linearLayoutNegative'", LinearLayout.class);
    target.textViewNegative = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textView_negative, "field 'textViewNegative'", TextView.class);
    target.imageViewNegativeIcon = Utils.findRequiredViewAsType(view, R.id.dialog_custom_imageView_negativeIcon, "field 'imageViewNegativeIcon'", ImageView.class);
    target.linearLayoutBottomButtons = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_bottomButtons, "field 'linearLayoutBottomButtons'", LinearLayout.class);
    target.linearLayoutNeutral = Utils.findRequiredViewAsType(view, R.id.dialog_custom_linearLayout_neutral, "field 'linearLayoutNeutral'", LinearLayout.class);
    target.textViewNeutral = Utils.findRequiredViewAsType(view, R.id.dialog_custom_textView_neutral, "field 'textViewNeutral'", TextView.class);
    target.imageViewNeutralIcon = Utils.findRequiredViewAsType(view, R.id.dialog_custom_imageView_neutralIcon, "field 'imageViewNeutralIcon'", ImageView.class);
    // The ad container is a required lookup like the others, so it must exist in the layout even
    // when the dialog shows no ad.
    target.relativeLayoutNativeAd = Utils.findRequiredViewAsType(view, R.id.dialog_custom_relativeLayout_nativeAd, "field 'relativeLayoutNativeAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the old dialog stays reachable
    // for the clearing below.
    CustomDialog customDialog = this.target;
    if (customDialog != null) {
      // Cleared before the widget fields so any later call sees null and reaches the exception at
      // the end.
      this.target = null;
      // Every bound field is reset to null so the dialog no longer holds views of a layout that is
      // being released.
      customDialog.imageViewTitleIcon = null;
      customDialog.textViewTitle = null;
      customDialog.recyclerViewItems = null;
      customDialog.textInputLayout = null;
      customDialog.editTextInputValue = null;
      customDialog.progressBar = null;
      customDialog.textViewMessage = null;
      customDialog.linearLayoutTopButtons = null;
      customDialog.linearLayoutPositiveBackground = null;
      customDialog.linearLayoutPositive = null;
      customDialog.textViewPositive = null;
      customDialog.imageViewPositiveIcon = null;
      customDialog.linearLayoutNegativeBackground = null;
      customDialog.linearLayoutNegative = null;
      customDialog.textViewNegative = null;
      customDialog.imageViewNegativeIcon = null;
      customDialog.linearLayoutBottomButtons = null;
      customDialog.linearLayoutNeutral = null;
      customDialog.textViewNeutral = null;
      customDialog.imageViewNeutralIcon = null;
      customDialog.relativeLayoutNativeAd = null;
      return;
    }
    // Reached only when target is already null, which means on every call after the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
