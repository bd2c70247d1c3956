/*
 * Shows a configurable dialog fragment with an optional title, icon, progress spinner, message,
 * text field, single-choice list, native ad and up to three buttons, and reports the user's choice
 * to its host. The nested Builder collects the settings, resolves string resource ids against a
 * Context, and hands the plain values to create. create packs every non-empty value into the
 * fragment arguments. onCreate reads those arguments back into fields, and onCreateView inflates
 * the layout for the chosen style, hides each part whose value is absent and wires the button
 * clicks. Callbacks go to whichever of the five listener interfaces the host Context implements,
 * each tagged with the request code, and every button press dismisses the dialog.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.professional.human.translation.R;
import com.zenvafen.helper.ad.advance.UnifiedNativeAdAdvanceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration travels in the fragment arguments rather than in constructor parameters, so the
 * settings come back when the FragmentManager recreates the fragment.
 */
public class CustomDialog extends DialogFragment {

    /**
     * Default tag used by show(FragmentManager).
     */
    public static final String CUSTOM_DIALOG = "CUSTOM_DIALOG";
    public static final String WAIT_DIALOG = "WAIT_DIALOG";
    /**
     * Request code the one-argument Builder uses. Every listener callback echoes the request code,
     * so a host showing several dialogs can tell them apart.
     */
    public static final int REQUEST_CODE_NONE = 0;

    /**
     * Argument keys written by create and read back by onCreate; both sides must use the same key
     * for each value.
     */
    private static final String STYLE = "style";
    private static final String REQUEST_CODE = "request_code";
    private static final String AD_ID = "ad_id";
    private static final String TITLE_ICON_RES = "title_icon_res";
    private static final String TITLE = "title";
    private static final String SHOW_PROGRESS_BAR = "show_progress_bar";
    private static final String MESSAGE = "message";
    private static final String POSITIVE = "positive";
    private static final String POSITIVE_ICON_RES = "positive_icon_res";
    private static final String NEGATIVE = "negative";
    private static final String NEGATIVE_ICON_RES = "negative_icon_res";
    private static final String NEUTRAL = "neutral";
    private static final String NEUTRAL_ICON_RES = "neutral_icon_res";
    private static final String CANCELABLE = "cancelable";
    private static final String ITEMS = "items";
    private static final String SELECTED_INDEX = "selected_index";
    private static final String INPUT_TEXT = "input_text";
    private static final String INPUT_HINT = "input_hint";

    /**
     * Callback targets taken from the host Context in onAttach and cleared in onDetach. Any of
     * them may be null, in which case the matching button only dismisses.
     */
    private CustomDialogSelectedItemListener selectedItemListener;
    private CustomDialogInputValueListener inputValueListener;
    private CustomDialogPositiveListener positiveListener;
    private CustomDialogNegativeListener negativeListener;
    private CustomDialogNeutralListener neutralListener;

    /**
     * Values copied from the arguments in onCreate. A zero icon resource or a null or empty string
     * means that part of the layout is hidden. items stays null unless at least one
     * CustomDialogItem was passed.
     */
    private DialogStyle style;
    private int requestCode;
    private String adId;
    private int titleIconRes;
    private String title;
    private boolean showProgressBar;
    private String message;
    private String positive;
    private int positiveIconRes;
    private String negative;
    private int negativeIconRes;
    private String neutral;
    private int neutralIconRes;
    private boolean cancelable;
    private ArrayList<CustomDialogItem> items;
    private int selectedIndex;
    private String inputText;
    private String inputHint;

    /**
     * Views filled in by ButterKnife.bind in onCreateView; they are null until then.
     */
    @BindView(R.id.linearLayoutBottomButtons)
    LinearLayout linearLayoutBottomButtons;
    @BindView(R.id.imageViewPositiveIcon)
    ImageView imageViewPositiveIcon;
    @BindView(R.id.textViewPositive)
    TextView textViewPositive;
    @BindView(R.id.linearLayoutPositive)
    LinearLayout linearLayoutPositive;
    @BindView(R.id.linearLayoutPositiveBackground)
    LinearLayout linearLayoutPositiveBackground;
    @BindView(R.id.recyclerViewItems)
    RecyclerView recyclerViewItems;
    @BindView(R.id.imageViewNegativeIcon)
    ImageView imageViewNegativeIcon;
    @BindView(R.id.textViewNegative)
    TextView textViewNegative;
    @BindView(R.id.linearLayoutNegative)
    LinearLayout linearLayoutNegative;
    @BindView(R.id.linearLayoutNegativeBackground)
    LinearLayout linearLayoutNegativeBackground;
    @BindView(R.id.imageViewNeutralIcon)
    ImageView imageViewNeutralIcon;
    @BindView(R.id.textViewNeutral)
    TextView textViewNeutral;
    @BindView(R.id.linearLayoutNeutral)
    LinearLayout linearLayoutNeutral;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.editTextInputValue)
    AppCompatEditText editTextInputValue;
    @BindView(R.id.linearLayoutTopButtons)
    LinearLayout linearLayoutTopButtons;
    @BindView(R.id.imageViewTitleIcon)
    ImageView imageViewTitleIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.relativeLayoutNativeAd)
    RelativeLayout relativeLayoutNativeAd;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in onCreateView only when there are items; the positive click reads the chosen item
     * from it.
     */
    private CustomDialogItemsAdapter adapter;

    /**
     * Each listener is picked up only if the host Context implements that interface, so a host may
     * implement any subset. Only the Context is checked, not a parent fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CustomDialogSelectedItemListener) {
            selectedItemListener = (CustomDialogSelectedItemListener) context;
        }
        if (context instanceof CustomDialogInputValueListener) {
            inputValueListener = (CustomDialogInputValueListener) context;
        }
        if (context instanceof CustomDialogPositiveListener) {
            positiveListener = (CustomDialogPositiveListener) context;
        }
        if (context instanceof CustomDialogNegativeListener) {
            negativeListener = (CustomDialogNegativeListener) context;
        }
        if (context instanceof CustomDialogNeutralListener) {
            neutralListener = (CustomDialogNeutralListener) context;
        }

    }

    /**
     * Clearing the listeners drops the references to the host, so a click arriving after detach
     * reaches no callback.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        selectedItemListener = null;
        inputValueListener = null;
        positiveListener = null;
        negativeListener = null;
        neutralListener = null;
    }

    /**
     * Missing keys read back as defaults: getInt gives 0 and getString gives null. This is how
     * values that create left out for being empty come back as absent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // create stored style.getValue(), and getDialogStyle maps that int back to a
            // DialogStyle.
            this.style = DialogStyle.getDialogStyle(bundle.getInt(STYLE));
            this.requestCode = bundle.getInt(REQUEST_CODE);
            this.adId = bundle.getString(AD_ID);
            this.titleIconRes = bundle.getInt(TITLE_ICON_RES);
            this.title = bundle.getString(TITLE);
            this.showProgressBar = bundle.getBoolean(SHOW_PROGRESS_BAR);
            this.message = bundle.getString(MESSAGE);
            this.positive = bundle.getString(POSITIVE);
            this.positiveIconRes = bundle.getInt(POSITIVE_ICON_RES);
            this.negative = bundle.getString(NEGATIVE);
            this.negativeIconRes = bundle.getInt(NEGATIVE_ICON_RES);
            this.neutral = bundle.getString(NEUTRAL);
            this.neutralIconRes = bundle.getInt(NEUTRAL_ICON_RES);
            this.cancelable = bundle.getBoolean(CANCELABLE);

            // Items are stored as a Serializable list, and only elements that are CustomDialogItem
            // are kept. items is created lazily, so a list with no usable element leaves it null
            // rather than empty.
            Serializable itemsSerializable = bundle.getSerializable(ITEMS);
            if (itemsSerializable != null && itemsSerializable instanceof ArrayList) {
                List itemsList = (ArrayList) itemsSerializable;
                if (itemsList.size() > 0) {
                    for (Object item :
                            itemsList) {
                        if (item instanceof CustomDialogItem) {
                            if (this.items == null) {
                                this.items = new ArrayList<>();
                            }

                            this.items.add((CustomDialogItem) item);
                        }
                    }
                }
            }

            // The Builder defaults selectedIndex to -1, and it is passed unchanged to the adapter.
            this.selectedIndex = bundle.getInt(SELECTED_INDEX);
            this.inputText = bundle.getString(INPUT_TEXT);
            this.inputHint = bundle.getString(INPUT_HINT);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The style picks both the layout and the color used to tint the progress bar. UNDEFINED
        // reuses the layout and color of the first case.
        int layoutId = 0;
        int colorRes = 0;

        switch (style) {
            case PRIRIDEX:
                layoutId = R.layout.dialog_custom_priridex;
                colorRes = R.color.blue_priridex;
                break;
            case OFFIWIZ:
                layoutId = R.layout.dialog_custom_offiwiz;
                colorRes = R.color.blue_offiwiz_dark;
                break;
            case UNDEFINED:
                layoutId = R.layout.dialog_custom_priridex;
                colorRes = R.color.blue_priridex;
                break;
        }

        // attachToRoot is false because the DialogFragment attaches the returned view itself. bind
        // must follow at once so the @BindView fields are set before any of them is touched below.
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);

        // Each optional part follows the same pattern: shown and filled when its value is present,
        // otherwise GONE so it takes no space.
        if (this.titleIconRes != 0) {
            imageViewTitleIcon.setImageResource(this.titleIconRes);
            imageViewTitleIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewTitleIcon.setVisibility(View.GONE);
        }

        if (this.title != null && this.title.length() > 0) {
            textViewTitle.setText(this.title);
            textViewTitle.setVisibility(View.VISIBLE);
        } else {
            textViewTitle.setVisibility(View.GONE);
        }

        // The spinner is tinted with the style color. Before Lollipop this is done by wrapping the
        // indeterminate drawable with DrawableCompat, tinting it and setting it back; from
        // Lollipop on, a SRC_IN color filter is applied to the drawable in place.
        if (this.showProgressBar) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable d = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
                DrawableCompat.setTint(d, ContextCompat.getColor(getContext(), colorRes));
                progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(d));
            } else {
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN);
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (this.message != null && this.message.length() > 0) {
            textViewMessage.setText(this.message);
            textViewMessage.setVisibility(View.VISIBLE);
        } else {
            textViewMessage.setVisibility(View.GONE);
        }

        // The field appears when either text or hint is non-empty, so inputHint alone gives an
        // empty field showing the hint. The same test on the positive click decides whether the
        // typed value is reported.
        if ((this.inputText != null && this.inputText.length() > 0) || (this.inputHint != null && this.inputHint.length() > 0)) {
            editTextInputValue.setVisibility(View.VISIBLE);
            editTextInputValue.setText(this.inputText);
            textInputLayout.setHint(this.inputHint);
        } else {
            // The whole field goes: a TextInputLayout left around a hidden EditText measures
            // itself again on every frame.
            textInputLayout.setVisibility(View.GONE);
        }

        // showTopButtons becomes true when the positive or negative button has text or an icon,
        // and it controls the whole top row at the end.
        boolean showTopButtons = false;

        if (this.positive != null && this.positive.length() > 0) {
            textViewPositive.setText(this.positive);
            textViewPositive.setVisibility(View.VISIBLE);
            showTopButtons = true;
        } else {
            textViewPositive.setVisibility(View.GONE);
        }

        if (this.positiveIconRes != 0) {
            imageViewPositiveIcon.setImageResource(this.positiveIconRes);
            imageViewPositiveIcon.setVisibility(View.VISIBLE);
            showTopButtons = true;
        } else {
            imageViewPositiveIcon.setVisibility(View.GONE);
        }

        // The positive click reports one result, by priority. First comes the selected list item,
        // if there is a selected-item listener and the adapter has a selection. Next comes the
        // typed text, if there is an input listener and the input field was shown. Otherwise a
        // plain positive callback fires. The dialog is dismissed in every case. Example: with both
        // items and an input field, a selection wins and the typed text is not reported.
        linearLayoutPositive.setOnClickListener(v -> {
            // adapter exists exactly when items is non-null, because items is only ever non-null
            // with at least one element, and the adapter is built in that case.
            CustomDialogItem selectedItem = this.items == null ? null : adapter.getItemSelected();

            if (selectedItemListener != null && selectedItem != null) {
                selectedItemListener.onCustomDialogSelectedItem(requestCode, selectedItem, adapter.getSelectedIndex());
            } else if (inputValueListener != null && ((inputText != null && inputText.length() > 0) || (inputHint != null && inputHint.length() > 0))) {
                // getText can be null, in which case an empty string is reported.
                inputValueListener.onCustomDialogInputValue(requestCode, editTextInputValue.getText() != null ? editTextInputValue.getText().toString() : "");
            } else if (positiveListener != null) {
                positiveListener.onPositiveCustomDialog(requestCode);
            }

            dismiss();
        });
        // This is evaluated before the negative checks below, so the background reflects only the
        // positive button. INVISIBLE rather than GONE keeps its slot in the row.
        linearLayoutPositiveBackground.setVisibility(showTopButtons ? View.VISIBLE : View.INVISIBLE);

        // negativeButtons tracks the negative button alone for its own background, while the same
        // checks also set showTopButtons for the shared row.
        boolean negativeButtons = false;

        if (this.negative != null && this.negative.length() > 0) {
            textViewNegative.setText(this.negative);
            textViewNegative.setVisibility(View.VISIBLE);
            showTopButtons = true;
            negativeButtons = true;
        } else {
            textViewNegative.setVisibility(View.GONE);
        }

        if (this.negativeIconRes != 0) {
            imageViewNegativeIcon.setImageResource(this.negativeIconRes);
            imageViewNegativeIcon.setVisibility(View.VISIBLE);
            showTopButtons = true;
            negativeButtons = true;
        } else {
            imageViewNegativeIcon.setVisibility(View.GONE);
        }

        // The negative button only notifies and dismisses; it ignores any selection or typed text.
        linearLayoutNegative.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onNegativeCustomDialog(requestCode);
            }

            dismiss();
        });
        linearLayoutNegativeBackground.setVisibility(negativeButtons ? View.VISIBLE : View.INVISIBLE);

        // The neutral button lives in its own bottom row, which is shown only when the button has
        // text or an icon.
        boolean showNeutralButton = false;

        if (this.neutral != null && this.neutral.length() > 0) {
            textViewNeutral.setText(this.neutral);
            textViewNeutral.setVisibility(View.VISIBLE);
            showNeutralButton = true;
        } else {
            textViewNeutral.setVisibility(View.GONE);
        }

        if (this.neutralIconRes != 0) {
            imageViewNeutralIcon.setImageResource(this.neutralIconRes);
            imageViewNeutralIcon.setVisibility(View.VISIBLE);
            showNeutralButton = true;
        } else {
            imageViewNeutralIcon.setVisibility(View.GONE);
        }

        // Like the negative click, the neutral click passes only the request code.
        linearLayoutNeutral.setOnClickListener(v -> {
            if (neutralListener != null) {
                neutralListener.onNeutralCustomDialog(requestCode);
            }

            dismiss();
        });

        // The rows are hidden only after all three buttons are checked, since both the positive
        // and negative buttons feed showTopButtons.
        linearLayoutTopButtons.setVisibility(showTopButtons ? View.VISIBLE : View.GONE);
        linearLayoutBottomButtons.setVisibility(showNeutralButton ? View.VISIBLE : View.GONE);

        // The ad container is shown and loaded only for a non-empty ad id. create drops an empty
        // id, so it reads back as null here.
        boolean showNativeAd = this.adId != null && this.adId.length() > 0;
        relativeLayoutNativeAd.setVisibility(showNativeAd ? View.VISIBLE : View.GONE);

        if (showNativeAd) {
            // Loads a native ad of the app-install type into the container, with adId as its key.
            UnifiedNativeAdAdvanceLoader
                    .create(getContext())
                    .adType(UnifiedNativeAdAdvanceLoader.UnifiedNativeAdAdvanceType.APP_INSTALL)
                    .into(relativeLayoutNativeAd)
                    .key(adId)
                    .forRecyclerView(false)
                    .loadForStaticView();
        }

        // The list gets a vertical LinearLayoutManager and starts with selectedIndex, which is -1
        // unless the caller chose a row.
        if (this.items != null && this.items.size() > 0) {
            adapter = new CustomDialogItemsAdapter(this.items, selectedIndex);
            recyclerViewItems.setAdapter(adapter);
            recyclerViewItems.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerViewItems.setVisibility(View.VISIBLE);
        } else {
            recyclerViewItems.setVisibility(View.GONE);
        }

        // Applied after the view is built. DialogFragment.setCancelable decides whether back press
        // and touches outside dismiss the dialog; cancelling this way calls none of the listeners.
        setCancelable(cancelable);

        return view;
    }

    /**
     * A plain Dialog with no title bar and a transparent window background, so only the inflated
     * layout's own background is seen.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Adds the fragment with commitAllowingStateLoss instead of the base class commit, so showing
     * after the host has saved its state does not throw IllegalStateException. The add may then be
     * lost if the host state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the dialog under the CUSTOM_DIALOG tag.
     */
    public void show(FragmentManager manager) {
        show(manager, CUSTOM_DIALOG);
    }

    /**
     * Packs the resolved values into the arguments bundle. Strings and the item list are stored
     * only when non-empty, while ints and booleans are always stored, so onCreate treats an empty
     * title the same as no title. Being private, it is called only from Builder.build.
     */
    private static CustomDialog create(DialogStyle style, int requestCode, String adId, int titleIconRes, String title, boolean showProgressBar, String message, String positive, int positiveIconRes, String negative, int negativeIconRes, String neutral, int neutralIconRes, boolean cancelable, ArrayList<CustomDialogItem> items, int selectedIndex, String inputText, String inputHint) {
        Bundle bundle = new Bundle();
        // style must be non-null here; its int value is stored and mapped back in onCreate.
        bundle.putInt(STYLE, style.getValue());
        bundle.putInt(REQUEST_CODE, requestCode);
        if (adId != null && adId.length() > 0) {
            bundle.putString(AD_ID, adId);
        }
        bundle.putInt(TITLE_ICON_RES, titleIconRes);
        if (title != null && title.length() > 0) {
            bundle.putString(TITLE, title);
        }
        bundle.putBoolean(SHOW_PROGRESS_BAR, showProgressBar);
        if (message != null && message.length() > 0) {
            bundle.putString(MESSAGE, message);
        }
        if (positive != null && positive.length() > 0) {
            bundle.putString(POSITIVE, positive);
        }
        bundle.putInt(POSITIVE_ICON_RES, positiveIconRes);
        if (negative != null && negative.length() > 0) {
            bundle.putString(NEGATIVE, negative);
        }
        bundle.putInt(NEGATIVE_ICON_RES, negativeIconRes);
        if (neutral != null && neutral.length() > 0) {
            bundle.putString(NEUTRAL, neutral);
        }
        bundle.putInt(NEUTRAL_ICON_RES, neutralIconRes);
        bundle.putBoolean(CANCELABLE, cancelable);
        if (items != null && items.size() > 0) {
            bundle.putSerializable(ITEMS, items);
        }
        bundle.putInt(SELECTED_INDEX, selectedIndex);
        if (inputText != null && inputText.length() > 0) {
            bundle.putString(INPUT_TEXT, inputText);
        }
        if (inputHint != null && inputHint.length() > 0) {
            bundle.putString(INPUT_HINT, inputHint);
        }
        CustomDialog customDialog = new CustomDialog();
        customDialog.setArguments(bundle);
        return customDialog;
    }

    /**
     * Implemented by the host Context to receive the list item chosen when the positive button is
     * pressed, along with its index from the adapter.
     */
    public interface CustomDialogSelectedItemListener {
        void onCustomDialogSelectedItem(int requestCode, CustomDialogItem item, int index);
    }

    /**
     * Receives the typed text on a positive press when the input field was shown and no list
     * selection took priority.
     */
    public interface CustomDialogInputValueListener {
        void onCustomDialogInputValue(int requestCode, String value);
    }

    /**
     * Plain positive-button callback, used only when neither the item callback nor the input
     * callback applies.
     */
    public interface CustomDialogPositiveListener {
        void onPositiveCustomDialog(int requestCode);
    }

    /**
     * Called on a negative press, before the dialog dismisses.
     */
    public interface CustomDialogNegativeListener {
        void onNegativeCustomDialog(int requestCode);
    }

    /**
     * Called on a neutral press, before the dialog dismisses.
     */
    public interface CustomDialogNeutralListener {
        void onNeutralCustomDialog(int requestCode);
    }

    /**
     * Collects the dialog settings. Text can be given as a string or as a resource id, and build
     * resolves the ids against a Context before calling create.
     */
    public static class Builder {

        /**
         * Fixed at construction and echoed back in each listener callback.
         */
        private final int requestCode;

        private int titleIconRes;
        private int titleRes;
        private String title;

        private boolean showProgressBar;

        private int messageRes;
        private String message;

        private int positiveRes;
        private String positive;
        private int positiveIconRes;

        private int negativeRes;
        private String negative;
        private int negativeIconRes;

        private int neutralRes;
        private String neutral;
        private int neutralIconRes;

        /**
         * Dialogs are cancelable unless the caller turns this off.
         */
        private boolean cancelable = true;

        private ArrayList<CustomDialogItem> items;
        /**
         * -1 means no row starts selected.
         */
        private int selectedIndex = -1;

        private String adId;
        private final DialogStyle style;
        private int inputTextRes;
        private String inputText;
        private int inputHintRes;
        private String inputHint;

        public Builder(DialogStyle style, int requestCode) {
            this.style = style;
            this.requestCode = requestCode;
        }

        public Builder(DialogStyle style) {
            this(style, CustomDialog.REQUEST_CODE_NONE);
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder titleIconRes(int titleIconRes) {
            this.titleIconRes = titleIconRes;
            return this;
        }

        /**
         * Each text has a resource setter and a string setter that clear each other, so the last
         * call wins. Example: title(id) then title("Hi") leaves titleRes at 0 and title as "Hi".
         */
        public Builder title(int titleRes) {
            this.title = null;
            this.titleRes = titleRes;
            return this;
        }

        public Builder title(String title) {
            this.titleRes = 0;
            this.title = title;
            return this;
        }

        public Builder showProgressBar(boolean showProgressBar) {
            this.showProgressBar = showProgressBar;
            return this;
        }

        public Builder message(int messageRes) {
            this.message = null;
            this.messageRes = messageRes;
            return this;
        }

        public Builder message(String message) {
            this.messageRes = 0;
            this.message = message;
            return this;
        }

        public Builder negative(int negativeRes) {
            this.negative = null;
            this.negativeRes = negativeRes;
            return this;
        }

        public Builder negative(String negative) {
            this.negativeRes = 0;
            this.negative = negative;
            return this;
        }

        public Builder negativeIconRes(int negativeIconRes) {
            this.negativeIconRes = negativeIconRes;
            return this;
        }

        public Builder positive(int positiveRes) {
            this.positive = null;
            this.positiveRes = positiveRes;
            return this;
        }

        public Builder positive(String positive) {
            this.positiveRes = 0;
            this.positive = positive;
            return this;
        }

        public Builder positiveIconRes(int positiveIconRes) {
            this.positiveIconRes = positiveIconRes;
            return this;
        }

        public Builder neutral(int neutralRes) {
            this.neutral = null;
            this.neutralRes = neutralRes;
            return this;
        }

        public Builder neutral(String neutral) {
            this.neutralRes = 0;
            this.neutral = neutral;
            return this;
        }

        public Builder neutralIconRes(int neutralIconRes) {
            this.neutralIconRes = neutralIconRes;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The list is kept by reference until build, and selectedIndex is given to the adapter as
         * its starting selection.
         */
        public Builder items(ArrayList<CustomDialogItem> items, int selectedIndex) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            return this;
        }

        /**
         * Wraps each plain string in a SimpleCustomDialogItem and delegates to items. The chosen
         * entry comes back as that CustomDialogItem through the selected-item listener.
         */
        public Builder titles(ArrayList<String> titles, int selectedIndex) {
            ArrayList<CustomDialogItem> items = new ArrayList<>();

            for (String title :
                    titles) {
                items.add(new SimpleCustomDialogItem(title));
            }

            return items(items, selectedIndex);
        }

        public Builder inputText(String inputText) {
            this.inputTextRes = 0;
            this.inputText = inputText;
            return this;
        }

        public Builder inputText(int inputTextRes) {
            this.inputText = null;
            this.inputTextRes = inputTextRes;
            return this;
        }

        public Builder inputHint(String inputHint) {
            this.inputHintRes = 0;
            this.inputHint = inputHint;
            return this;
        }

        public Builder inputHint(int inputHintRes) {
            this.inputHint = null;
            this.inputHintRes = inputHintRes;
            return this;
        }

        /**
         * A non-zero resource id takes precedence over the string and is resolved with
         * context.getString. The arguments therefore hold finished strings, and a recreated dialog
         * shows the text as it was at build time. The Context is needed only here.
         */
        public CustomDialog build(Context context) {
            String title = this.titleRes != 0 ? context.getString(this.titleRes) : this.title;
            String message = this.messageRes != 0 ? context.getString(this.messageRes) : this.message;
            String positive = this.positiveRes != 0 ? context.getString(this.positiveRes) : this.positive;
            String negative = this.negativeRes != 0 ? context.getString(this.negativeRes) : this.negative;
            String neutral = this.neutralRes != 0 ? context.getString(this.neutralRes) : this.neutral;
            String inputText = this.inputTextRes != 0 ? context.getString(this.inputTextRes) : this.inputText;
            String inputHint = this.inputHintRes != 0 ? context.getString(this.inputHintRes) : this.inputHint;

            // The item list is passed on as is, and create puts that same list into the bundle.
            return CustomDialog.create(style, this.requestCode, this.adId, this.titleIconRes, title, this.showProgressBar, message, positive, this.positiveIconRes, negative, this.negativeIconRes, neutral, this.neutralIconRes, this.cancelable, items, this.selectedIndex, inputText, inputHint);
        }

    }

}
