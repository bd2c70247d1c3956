/*
 * Connects MainActivity's view fields to the views in its layout, then releases them. The
 * constructor finds each view by resource id under a root view and writes it straight into the
 * activity's fields, so those fields cannot be private. unbind then clears every reference. All
 * calls run on the UI thread. Construction must come after the activity's content is set, and each
 * binding can be unbound only once.
 */
package com.priridex.professional.human.translation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so setContentView must already have run. Otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Kept so that unbind later clears the fields of this same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a wrong view type throws IllegalStateException, naming the field from the quoted
    // description. A layout edit that drops or retypes a view therefore fails here, when the
    // activity starts, not later as a null or cast error.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.rootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.root_constraint_layout, "field 'rootConstraintLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'cardSpinner'", CardView.class);
    target.fromSpinner = Utils.findRequiredViewAsType(source, R.id.from_spinner, "field 'fromSpinner'", Spinner.class);
    target.toSpinner = Utils.findRequiredViewAsType(source, R.id.to_spinner, "field 'toSpinner'", Spinner.class);
    target.animationSpinner = Utils.findRequiredViewAsType(source, R.id.animation_spinner, "field 'animationSpinner'", LottieAnimationView.class);
    // Several layout ids (numero, envia, mensaje, sinonimos) differ from their field names.
    // Renaming an id in the layout needs the matching change in its lookup here.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.numero, "field 'mEditText'", EditText.class);
    target.cardSend = Utils.findRequiredViewAsType(source, R.id.card_send, "field 'cardSend'", CardView.class);
    target.requestHumanTranslationCard = Utils.findRequiredViewAsType(source, R.id.request_human_translation, "field 'requestHumanTranslationCard'", CardView.class);
    target.titleCardSend = Utils.findRequiredViewAsType(source, R.id.title_card_send, "field 'titleCardSend'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", LinearLayout.class);
    target.cardReceive = Utils.findRequiredViewAsType(source, R.id.card_receive, "field 'cardReceive'", CardView.class);
    // The layout id is spelled favourite_amimation, and this reference must match the layout's
    // spelling exactly.
    target.favoriteAnimation = Utils.findRequiredViewAsType(source, R.id.favourite_amimation, "field 'favoriteAnimation'", LottieAnimationView.class);
    target.tvHumanTranslation = Utils.findRequiredViewAsType(source, R.id.text_human_translation, "field 'tvHumanTranslation'", TextView.class);
    target.requestHumanTranslation = Utils.findRequiredViewAsType(source, R.id.layout_request_human_translation, "field 'requestHumanTranslation'", RelativeLayout.class);
    target.cardSynonyms = Utils.findRequiredViewAsType(source, R.id.card_synonyms, "field 'cardSynonyms'", CardView.class);
    target.titleCardReceive = Utils.findRequiredViewAsType(source, R.id.title_card_receive, "field 'titleCardReceive'", TextView.class);
    target.flagFromLanguage = Utils.findRequiredViewAsType(source, R.id.flag_from_language, "field 'flagFromLanguage'", ImageView.class);
    target.flagToLanguage = Utils.findRequiredViewAsType(source, R.id.flag_to_language, "field 'flagToLanguage'", ImageView.class);
    target.buttonHumanTranslation = Utils.findRequiredViewAsType(source, R.id.bh_translation, "field 'buttonHumanTranslation'", Button.class);
    target.bSend = Utils.findRequiredViewAsType(source, R.id.envia, "field 'bSend'", Button.class);
    target.imageToolbar = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'imageToolbar'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.mensaje, "field 'mMessage'", TextView.class);
    target.mSynonyms = Utils.findRequiredViewAsType(source, R.id.sinonimos, "field 'mSynonyms'", TextView.class);
    target.stt = Utils.findRequiredViewAsType(source, R.id.stt, "field 'stt'", ImageView.class);
    target.tts = Utils.findRequiredViewAsType(source, R.id.tts, "field 'tts'", ImageView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.ttsTraduced = Utils.findRequiredViewAsType(source, R.id.tts_traduced, "field 'ttsTraduced'", ImageView.class);
    target.copyTraduced = Utils.findRequiredViewAsType(source, R.id.copy_traduced, "field 'copyTraduced'", ImageView.class);
    target.shareTraduced = Utils.findRequiredViewAsType(source, R.id.share_traduced, "field 'shareTraduced'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity once unbind
    // returns.
    this.target = null;

    // Nulls every field set in the constructor, so MainActivity code that touches a view after
    // unbind gets null. Any view added to the constructor must also be nulled here.
    target.constraintLayout = null;
    target.rootConstraintLayout = null;
    target.toolbar = null;
    target.cardSpinner = null;
    target.fromSpinner = null;
    target.toSpinner = null;
    target.animationSpinner = null;
    target.mEditText = null;
    target.cardSend = null;
    target.requestHumanTranslationCard = null;
    target.titleCardSend = null;
    target.clear = null;
    target.cardReceive = null;
    target.favoriteAnimation = null;
    target.tvHumanTranslation = null;
    target.requestHumanTranslation = null;
    target.cardSynonyms = null;
    target.titleCardReceive = null;
    target.flagFromLanguage = null;
    target.flagToLanguage = null;
    target.buttonHumanTranslation = null;
    target.bSend = null;
    target.imageToolbar = null;
    target.mMessage = null;
    target.mSynonyms = null;
    target.stt = null;
    target.tts = null;
    target.copy = null;
    target.share = null;
    target.ttsTraduced = null;
    target.copyTraduced = null;
    target.shareTraduced = null;
  }
}
