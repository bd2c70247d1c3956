/*
 * Wires each view field of a HumanTranslationFragment to the view with a matching id inside a
 * given root view, and later clears those fields. The constructor does all lookups up front.
 * unbind() releases the same fields and the stored fragment. An instance serves one fragment, and
 * unbind() succeeds only once.
 */
package com.priridex.professional.human.translation.humantranslation;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priridex.professional.human.translation.R;

public class HumanTranslationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards marks the bindings as cleared.
   */
  private HumanTranslationFragment target;

  /**
   * Lookups run in the order written, and each one throws if its id is absent under source or the
   * view is not of the stated class. A failure part-way leaves the fields before it already
   * assigned. The quoted field text only labels the error message.
   */
  @UiThread
  public HumanTranslationFragment_ViewBinding(HumanTranslationFragment target, View source) {
    this.target = target;

    target.layoutHumanTranslation = Utils.findRequiredViewAsType(source, R.id.contraint_layout_human_translation, "field 'layoutHumanTranslation'", ConstraintLayout.class);
    target.layoutFragmentRootTwo = Utils.findRequiredViewAsType(source, R.id.human_fragment_root_two, "field 'layoutFragmentRootTwo'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fromSpinner = Utils.findRequiredViewAsType(source, R.id.from_spinner_human_translation, "field 'fromSpinner'", Spinner.class);
    target.textHuman = Utils.findRequiredViewAsType(source, R.id.text_human_tranlation, "field 'textHuman'", EditText.class);
    target.toMoreSpinner = Utils.findRequiredViewAsType(source, R.id.more_spinner_human_translation, "field 'toMoreSpinner'", Spinner.class);
    target.moreLanguage = Utils.findRequiredViewAsType(source, R.id.more_language, "field 'moreLanguage'", ImageView.class);
    target.lessLanguage = Utils.findRequiredViewAsType(source, R.id.less_language, "field 'lessLanguage'", ImageView.class);
    target.layoutToSpinner = Utils.findRequiredViewAsType(source, R.id.layout_to_spinner, "field 'layoutToSpinner'", LinearLayout.class);
    target.textOptions = Utils.findRequiredViewAsType(source, R.id.text_instructions_optional, "field 'textOptions'", EditText.class);
    target.topicSpinner = Utils.findRequiredViewAsType(source, R.id.topic_spinner, "field 'topicSpinner'", Spinner.class);
    target.toneSpinner = Utils.findRequiredViewAsType(source, R.id.tone_spinner, "field 'toneSpinner'", Spinner.class);
    target.authorGenderSpinner = Utils.findRequiredViewAsType(source, R.id.author_gender_spinner, "field 'authorGenderSpinner'", Spinner.class);
    target.audienceGenderSpinner = Utils.findRequiredViewAsType(source, R.id.audience_gender_spinner, "field 'audienceGenderSpinner'", Spinner.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", Button.class);
    // Field names and ids differ here and on the next line (doc with enter_doc, minWords with
    // characters_count_send), so renaming either side means editing these lines.
    target.doc = Utils.findRequiredViewAsType(source, R.id.enter_doc, "field 'doc'", ImageView.class);
    target.minWords = Utils.findRequiredViewAsType(source, R.id.characters_count_send, "field 'minWords'", TextView.class);
    target.repeatedLanguage = Utils.findRequiredViewAsType(source, R.id.repeated_language, "field 'repeatedLanguage'", LinearLayout.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.tts = Utils.findRequiredViewAsType(source, R.id.tts, "field 'tts'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanTranslationFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // This list must mirror the constructor's assignments; a field set there but not nulled here
    // keeps its view referenced after unbind().
    target.layoutHumanTranslation = null;
    target.layoutFragmentRootTwo = null;
    target.toolbar = null;
    target.fromSpinner = null;
    target.textHuman = null;
    target.toMoreSpinner = null;
    target.moreLanguage = null;
    target.lessLanguage = null;
    target.layoutToSpinner = null;
    target.textOptions = null;
    target.topicSpinner = null;
    target.toneSpinner = null;
    target.authorGenderSpinner = null;
    target.audienceGenderSpinner = null;
    target.submitOrder = null;
    target.doc = null;
    target.minWords = null;
    target.repeatedLanguage = null;
    target.clear = null;
    target.tts = null;
    target.share = null;
  }
}
