/*
 * Binds ComprasActivity's toolbar field by id and clears it again on unbind.
 */
package com.priridex.professional.human.translation.usergestion.profile.invoicehistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priridex.professional.human.translation.R;

public class ComprasActivity_ViewBinding implements Unbinder {
  private ComprasActivity target;

  @UiThread
  public ComprasActivity_ViewBinding(ComprasActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprasActivity_ViewBinding(ComprasActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCompras, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprasActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
