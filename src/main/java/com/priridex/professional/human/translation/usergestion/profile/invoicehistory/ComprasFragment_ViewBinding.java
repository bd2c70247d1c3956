/*
 * Binds the fragment's RecyclerView by id in the inflated root and nulls it on unbind; the lookup
 * throws if recycler_compras_view is missing or is not a RecyclerView.
 */
package com.priridex.professional.human.translation.usergestion.profile.invoicehistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priridex.professional.human.translation.R;

public class ComprasFragment_ViewBinding implements Unbinder {
  private ComprasFragment target;

  @UiThread
  public ComprasFragment_ViewBinding(ComprasFragment target, View source) {
    this.target = target;

    target.recyclerCompras = Utils.findRequiredViewAsType(source, R.id.recycler_compras_view, "field 'recyclerCompras'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprasFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCompras = null;
  }
}
