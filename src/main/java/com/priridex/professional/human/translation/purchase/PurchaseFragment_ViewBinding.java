/*
 * Fills the view fields of a PurchaseFragment from a root view by id, then nulls them on unbind().
 * The constructor performs every lookup at once, and each lookup must succeed. unbind() reverses
 * them and can run only once per instance.
 */
package com.priridex.professional.human.translation.purchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priridex.professional.human.translation.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind() and then used to reject repeat calls.
   */
  private PurchaseFragment target;

  /**
   * Each lookup throws if the id is missing under source or the view has a different type. Earlier
   * fields stay set when a later lookup fails.
   */
  @UiThread
  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.imageSourceLanguage = Utils.findRequiredViewAsType(source, R.id.image_source_language, "field 'imageSourceLanguage'", ImageView.class);
    target.textSourceLanguage = Utils.findRequiredViewAsType(source, R.id.text_source_language, "field 'textSourceLanguage'", TextView.class);
    // The field name is spelled textTraducedSourdeLanguage and the id
    // text_traduced_source_language; both must match exactly for this line to compile and bind.
    target.textTraducedSourdeLanguage = Utils.findRequiredViewAsType(source, R.id.text_traduced_source_language, "field 'textTraducedSourdeLanguage'", TextView.class);
    target.textInstructionsPurchaseOptional = Utils.findRequiredViewAsType(source, R.id.text_instructions_purchase_optional, "field 'textInstructionsPurchaseOptional'", TextView.class);
    target.tonePurchase = Utils.findRequiredViewAsType(source, R.id.tone_purchase, "field 'tonePurchase'", TextView.class);
    target.topicPurchase = Utils.findRequiredViewAsType(source, R.id.topic_purchase, "field 'topicPurchase'", TextView.class);
    target.authorPurchase = Utils.findRequiredViewAsType(source, R.id.author_gender_purchase, "field 'authorPurchase'", TextView.class);
    target.audiencePurchase = Utils.findRequiredViewAsType(source, R.id.audience_gender_purchase, "field 'audiencePurchase'", TextView.class);
    target.totalWordsPurchase = Utils.findRequiredViewAsType(source, R.id.total_words_purchase, "field 'totalWordsPurchase'", TextView.class);
    target.totalPricePurchase = Utils.findRequiredViewAsType(source, R.id.total_price_purchase, "field 'totalPricePurchase'", TextView.class);
    // These two ids are also bound by the human-translation binding, so each fragment finds its
    // own copy only because lookups are scoped to its source view.
    target.layoutToSpinner = Utils.findRequiredViewAsType(source, R.id.layout_to_spinner, "field 'layoutToSpinner'", LinearLayout.class);
    target.toMoreSpinner = Utils.findRequiredViewAsType(source, R.id.more_spinner_human_translation, "field 'toMoreSpinner'", Spinner.class);
    target.bPaypal = Utils.findRequiredViewAsType(source, R.id.button_paypal, "field 'bPaypal'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    // Guards against a second unbind(), which would otherwise null fields of a fragment this
    // instance no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor so that every view reference is released.
    target.toolbar = null;
    target.scrollView = null;
    target.imageSourceLanguage = null;
    target.textSourceLanguage = null;
    target.textTraducedSourdeLanguage = null;
    target.textInstructionsPurchaseOptional = null;
    target.tonePurchase = null;
    target.topicPurchase = null;
    target.authorPurchase = null;
    target.audiencePurchase = null;
    target.totalWordsPurchase = null;
    target.totalPricePurchase = null;
    target.layoutToSpinner = null;
    target.toMoreSpinner = null;
    target.bPaypal = null;
  }
}
