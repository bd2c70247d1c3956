/*
 * Finds the negative and positive button layouts and the message text of an UnlockDictionaryDialog
 * by id and stores them in its fields. unbind clears the dialog reference first and then nulls
 * those three fields, so it can run only once; the next call throws IllegalStateException.
 */
package com.zenvafen.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UnlockDictionaryDialog_ViewBinding implements Unbinder {
  private UnlockDictionaryDialog target;

  @UiThread
  public UnlockDictionaryDialog_ViewBinding(UnlockDictionaryDialog target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails binding here with the field's name in the
    // message.
    target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.dialog_unlock_dictionary_linearLayout_negative, "field 'linearLayoutNegative'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.dialog_unlock_dictionary_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.dialog_unlock_dictionary_textView_message, "field 'textViewMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockDictionaryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutNegative = null;
    target.linearLayoutPositive = null;
    target.textViewMessage = null;
  }
}
