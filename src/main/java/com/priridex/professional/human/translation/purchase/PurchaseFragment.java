/*
 * Shows an order's details and price, takes the payment through the PayPal SDK, and posts the
 * order with the payment's details to the backend once PayPal returns a confirmation. The create
 * factory packs the order into the fragment's arguments. onCreateView reads them back into the
 * views and computes totalPrice, which pay and sendOrder both use later. The button calls pay,
 * whose result returns to onActivityResult under REQUEST_PAYPAL. Only a result that carries a
 * confirmation reaches sendOrder, and a successful send closes the host activity.
 */
package com.priridex.professional.human.translation.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.priridex.professional.human.translation.App;
import com.priridex.professional.human.translation.LanguageAdapter;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.sessionpref.SessionPrefs;
import com.priridex.professional.human.translation.utils.Constant;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendHuman;
import com.zenvafen.helper.translate.ExtendedLocale;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.LanguageHelperImpl;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary and price of an order, paid with PayPal. Only a confirmed payment sends the order.
 */
public class PurchaseFragment extends Fragment {

    /**
     * Used as the log tag and as the tag of the requests this fragment adds to the app's request
     * queue.
     */
    public static final String TAG = "PURCHASE_FRAGMENT";
    /**
     * Marks the PaymentActivity result in onActivityResult. Any other result that arrives with
     * this code would also be read as a payment.
     */
    public static final int REQUEST_PAYPAL = 300;

    /**
     * Keys under which create stores the order and under which onCreateView and sendOrder read it
     * back. A key changed in one place must change in the others.
     */
    private static final String SOURCE = "source";
    private static final String TEXT = "text";
    private static final String INSTRUCTIONS = "instructions";
    private static final String TONE = "tone";
    private static final String TOPIC = "topic";
    private static final String AUTHOR_GENDER = "author_gender";
    private static final String AUDIENCE_GENDER = "audience_gender";
    private static final String WORDS = "words";
    private static final String TARGETS = "targets";
    /**
     * Currency given to PayPalPayment, so totalPrice is charged in it.
     */
    private static final String CURRENCY = "USD";

    /**
     * Layout views that onCreateView fills after ButterKnife.bind. toMoreSpinner lists the target
     * languages and bPaypal starts the payment.
     */
    Toolbar toolbar;
    NestedScrollView scrollView;
    ImageView imageSourceLanguage;
    TextView textSourceLanguage;
    TextView textTraducedSourdeLanguage;
    TextView textInstructionsPurchaseOptional;
    TextView tonePurchase;
    TextView topicPurchase;
    TextView authorPurchase;
    TextView audiencePurchase;
    TextView totalWordsPurchase;
    TextView totalPricePurchase;
    LinearLayout layoutToSpinner;
    Spinner toMoreSpinner;
    Button bPaypal;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The arguments bundle from create. It is read when the view is built and again when the
     * payment is confirmed.
     */
    private Bundle order;
    /**
     * Set in onCreateView, then charged by pay and reported by sendOrder, so both rely on the view
     * having been created first.
     */
    private BigDecimal totalPrice;

    /**
     * Stores every order value as the fragment's arguments, so getArguments returns them even
     * after the system recreates the fragment.
     */
    public static PurchaseFragment create(String source, String text, String instructions, String tone, String topic,
                                          String authorGender, String audienceGender, int words, ArrayList<String> targets) {
        Bundle args = new Bundle();
        args.putString(SOURCE, source);
        args.putString(TEXT, text);
        args.putString(INSTRUCTIONS, instructions);
        args.putString(TONE, tone);
        args.putString(TOPIC, topic);
        args.putString(AUTHOR_GENDER, authorGender);
        args.putString(AUDIENCE_GENDER, audienceGender);
        args.putInt(WORDS, words);
        args.putStringArrayList(TARGETS, targets);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Words times the per-word price, once per target language.
     */
    static BigDecimal totalPrice(int words, String pricePerWord, int targets) {
        // Taking words times targets as a long keeps the product from overflowing an int. For
        // example, 250 words at "0.05" for 3 targets is 0.05 × 750 = 37.50, rounded half up to two
        // places. A pricePerWord that is not a decimal string makes new BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(pricePerWord).multiply(BigDecimal.valueOf((long) words * targets)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The view is built from this bundle, so the fragment must have been made by create.
        // Without arguments, order is null and the reads below throw.
        order = getArguments();

        toolbar.setTitle(R.string.total_price);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // The back arrow pops this fragment off the parent's back stack.
        toolbar.setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());

        LanguageHelper languageHelper = new LanguageHelperImpl(getContext(), true);
        // Each language code becomes a locale that supplies both the flag resource and the display
        // name.
        ExtendedLocale source = languageHelper.getExtendedLocale(order.getString(SOURCE));
        imageSourceLanguage.setImageResource(source.getFlagId());
        textSourceLanguage.setText(source.getDisplayLanguage());
        textTraducedSourdeLanguage.setText(order.getString(TEXT));
        textInstructionsPurchaseOptional.setText(order.getString(INSTRUCTIONS));
        tonePurchase.setText(order.getString(TONE));
        topicPurchase.setText(order.getString(TOPIC));
        authorPurchase.setText(order.getString(AUTHOR_GENDER));
        audiencePurchase.setText(order.getString(AUDIENCE_GENDER));

        // The spinner only lists the targets. Picking one changes neither the price nor the order.
        ArrayList<String> targets = order.getStringArrayList(TARGETS);
        ArrayList<ExtendedLocale> targetLocales = new ArrayList<>();
        for (String target : targets) {
            targetLocales.add(languageHelper.getExtendedLocale(target));
        }
        toMoreSpinner.setAdapter(new LanguageAdapter(getContext(), targetLocales));

        int words = order.getInt(WORDS);
        // The price counts each target once, so two targets cost twice as much as one for the same
        // words.
        totalPrice = totalPrice(words, getString(R.string.price_per_word), targets.size());
        totalWordsPurchase.setText(String.valueOf(words));
        // doubleValue is used only for the formatted text. The unrounded BigDecimal itself goes to
        // PayPal and to the backend.
        totalPricePurchase.setText(getString(R.string.price_format, totalPrice.doubleValue()));

        bPaypal.setOnClickListener(v -> pay());
        return view;
    }

    /**
     * Built anew on each call. pay passes the same settings (sandbox environment and client id) to
     * both the service and the payment activity.
     */
    private PayPalConfiguration getPayPalConfiguration() {
        return new PayPalConfiguration()
                .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId(getString(R.string.paypal_client_id));
    }

    /**
     * The PayPal service is started with the configuration before PaymentActivity opens with the
     * same configuration and a sale of totalPrice in USD. The result returns through
     * onActivityResult.
     */
    private void pay() {
        Intent service = new Intent(getContext(), PayPalService.class);
        service.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, getPayPalConfiguration());
        getActivity().startService(service);

        PayPalPayment payment = new PayPalPayment(totalPrice, CURRENCY, getString(R.string.human_translation), PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, getPayPalConfiguration());
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, REQUEST_PAYPAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled payment, another request code or missing data all return here, so nothing is
        // sent without an OK result.
        if (requestCode != REQUEST_PAYPAL || resultCode != Activity.RESULT_OK || data == null)
            return;
        PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
        if (confirmation == null)
            return;
        // A confirmation that lacks an expected JSON key ends in a logged error and a toast
        // instead of a crash.
        try {
            sendOrder(confirmation);
        } catch (JSONException e) {
            Log.e(TAG, "Confirmacion no valida", e);
            Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order goes with the confirmed payment: its id, state, amount, currency and date.
     */
    private void sendOrder(PaymentConfirmation confirmation) throws JSONException {
        // The confirmation's response object supplies id, state and create_time, and the payment
        // supplies amount, currency_code and short_description. A missing key read with getString
        // throws JSONException to onActivityResult, while optString turns a missing create_time
        // into an empty string.
        JSONObject response = confirmation.toJSONObject().getJSONObject("response");
        JSONObject payment = confirmation.getPayment().toJSONObject();
        ArrayList<String> targets = order.getStringArrayList(TARGETS);

        // SendHuman takes its values by position, so their order must match its constructor. The
        // empty strings and nulls fill slots this order leaves blank, targets go as one
        // comma-joined string with their count beside it, and the session token is null if nobody
        // is signed in.
        SendHuman sendHuman = new SendHuman(Constant.urlHumanTranslate, Constant.accessHuman, null, null,
                order.getString(SOURCE), TextUtils.join(",", targets), order.getString(TEXT), String.valueOf(targets.size()),
                order.getString(INSTRUCTIONS), order.getString(TOPIC), order.getString(TONE),
                order.getString(AUTHOR_GENDER), order.getString(AUDIENCE_GENDER),
                totalPrice.toPlainString(), String.valueOf(order.getInt(WORDS)),
                "", "", "", response.getString("id"), "", "", "", "", "",
                payment.getString("currency_code"), "0", payment.getString("amount"), response.getString("state"),
                payment.getString("short_description"), "1", response.optString("create_time"), "",
                SessionPrefs.get(getContext()).getPrefToken());

        // A success shows a toast and finishes the host activity. An error only shows a toast,
        // leaving the user on this screen to retry.
        App.getInstance().addToRequestQueue(sendHuman.getRequest(answer -> {
            Toast.makeText(getContext(), R.string.order_sent, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }, error -> Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()), TAG);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views before the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }
}
