/*
 * Looks up the profile screen's twelve views inside a given root view and stores them on the
 * fragment's fields, then clears them again in unbind. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws when an id is absent or the view has another type,
 * naming the field in the message. The constructor needs the already inflated layout, and unbind
 * works once per binding.
 */
package com.priridex.professional.human.translation.usergestion.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priridex.professional.human.translation.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The ed fields are typed TextView, so any TextView subclass placed at these ids passes the
    // type check.
    target.layoutFirstName = Utils.findRequiredViewAsType(source, R.id.layout_profile_first_name, "field 'layoutFirstName'", LinearLayout.class);
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.profile_first_name, "field 'edFirstName'", TextView.class);
    target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_profile_last_name, "field 'layoutLastName'", LinearLayout.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.profile_last_name, "field 'edLastName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_profile_user_name, "field 'layoutUserName'", LinearLayout.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.profile_user_name, "field 'edUserName'", TextView.class);
    target.layoutCompras = Utils.findRequiredViewAsType(source, R.id.layout_compras_historial, "field 'layoutCompras'", LinearLayout.class);
    // The email view is bound alone, without a wrapping layout field like the name fields have.
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'edEmail'", TextView.class);
    // This wrapper is checked as a RelativeLayout, unlike the LinearLayout wrappers, so changing
    // its type in the layout makes this lookup throw.
    target.layoutNativeLanguage = Utils.findRequiredViewAsType(source, R.id.layout_profile_native_language, "field 'layoutNativeLanguage'", RelativeLayout.class);
    target.spinnerNativeLanguage = Utils.findRequiredViewAsType(source, R.id.native_language_spinner, "field 'spinnerNativeLanguage'", Spinner.class);
    target.layoutOldPassword = Utils.findRequiredViewAsType(source, R.id.layout_profile_old_password, "field 'layoutOldPassword'", LinearLayout.class);
    target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.profile_old_password, "field 'edOldPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding on to views of a destroyed layout.
    target.layoutFirstName = null;
    target.edFirstName = null;
    target.layoutLastName = null;
    target.edLastName = null;
    target.layoutUserName = null;
    target.edUserName = null;
    target.layoutCompras = null;
    target.edEmail = null;
    target.layoutNativeLanguage = null;
    target.spinnerNativeLanguage = null;
    target.layoutOldPassword = null;
    target.edOldPassword = null;
  }
}
