/*
 * Shows the signed-in user's profile, loaded from the backend with the session token, and saves
 * name edits back to it. onCreateView binds the views, fills the language spinner and wires each
 * name row to editValue, which opens a dialog tagged with a request code. onCustomDialogInputValue
 * uses that code to update the matching field and then posts all three names. Loading and saving
 * both stop with a toast when no token is stored.
 */
package com.priridex.professional.human.translation.usergestion.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priridex.professional.human.translation.App;
import com.priridex.professional.human.translation.LanguageAdapter;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.sessionpref.SessionPrefs;
import com.priridex.professional.human.translation.usergestion.profile.invoicehistory.ComprasActivity;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendProfile;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendProfilePetition;
import com.zenvafen.helper.CustomDialog;
import com.zenvafen.helper.DialogStyle;
import com.zenvafen.helper.translate.LanguageHelperImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile. A name is changed in a CustomDialog; its value comes back through
 * the host activity to onCustomDialogInputValue and is saved to the backend.
 */
public class ProfileFragment extends Fragment {

    public static final String TAG = "PROFILE_FRAGMENT";
    /**
     * Tie each dialog to the field it edits. They must stay distinct, because
     * onCustomDialogInputValue picks the field by them.
     */
    public static final int REQUEST_FIRST_NAME = 1;
    public static final int REQUEST_LAST_NAME = 2;
    public static final int REQUEST_USER_NAME = 3;

    LinearLayout layoutFirstName;
    TextView edFirstName;
    LinearLayout layoutLastName;
    TextView edLastName;
    LinearLayout layoutUserName;
    TextView edUserName;
    LinearLayout layoutCompras;
    TextView edEmail;
    RelativeLayout layoutNativeLanguage;
    Spinner spinnerNativeLanguage;
    LinearLayout layoutOldPassword;
    TextView edOldPassword;

    private Unbinder unbinder;
    /**
     * Kept so that loadProfile can map the stored native_language code to a spinner position.
     */
    private LanguageAdapter languageAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The spinner lists the helper's target locales, and loadProfile later selects the user's
        // stored language.
        languageAdapter = new LanguageAdapter(getContext(), new LanguageHelperImpl(getContext(), true).getToLocales());
        spinnerNativeLanguage.setAdapter(languageAdapter);

        layoutFirstName.setOnClickListener(v -> editValue(REQUEST_FIRST_NAME, R.string.first_name, edFirstName));
        layoutLastName.setOnClickListener(v -> editValue(REQUEST_LAST_NAME, R.string.last_name, edLastName));
        layoutUserName.setOnClickListener(v -> editValue(REQUEST_USER_NAME, R.string.user_name, edUserName));
        // The purchases row opens the invoice history screen.
        layoutCompras.setOnClickListener(v -> ComprasActivity.startComprasActivity(getActivity()));

        loadProfile();
        return view;
    }

    /**
     * Returns null after a toast when nobody is signed in. Each caller must stop on null.
     */
    private String getToken() {
        String token = SessionPrefs.get(getContext()).getPrefToken();
        if (token == null)
            Toast.makeText(getContext(), R.string.not_signed_in, Toast.LENGTH_SHORT).show();
        return token;
    }

    private void loadProfile() {
        String token = getToken();
        if (token == null)
            return;
        // optString fills a missing key with an empty string, so only a body that is not JSON
        // reaches the catch. A network error only shows a toast, and the fields stay as they were.
        App.getInstance().addToRequestQueue(new SendProfilePetition(token).getRequest(response -> {
            try {
                JSONObject user = new JSONObject(response);
                edFirstName.setText(user.optString("name"));
                edLastName.setText(user.optString("lastname"));
                edUserName.setText(user.optString("username"));
                edEmail.setText(user.optString("email"));
                spinnerNativeLanguage.setSelection(languageAdapter.getPosition(user.optString("native_language")));
            } catch (JSONException e) {
                Log.e(TAG, "Perfil no valido", e);
                Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()), TAG);
    }

    /**
     * The dialog opens with the field's current text and uses the title as hint. It carries the
     * request code so its value returns to the matching field.
     */
    private void editValue(int requestCode, int titleRes, TextView value) {
        new CustomDialog.Builder(DialogStyle.PRIRIDEX, requestCode)
                .title(titleRes)
                .inputText(value.getText().toString())
                .inputHint(titleRes)
                .positive(android.R.string.ok)
                .negative(R.string.cancel)
                .build(getContext())
                .show(getParentFragmentManager());
    }

    /**
     * Called by the host activity with the dialog's value.
     */
    public void onCustomDialogInputValue(int requestCode, String value) {
        // An unknown request code returns before any request is made.
        if (requestCode == REQUEST_FIRST_NAME)
            edFirstName.setText(value);
        else if (requestCode == REQUEST_LAST_NAME)
            edLastName.setText(value);
        else if (requestCode == REQUEST_USER_NAME)
            edUserName.setText(value);
        else
            return;
        String token = getToken();
        if (token == null)
            return;
        // All three names are read back from the views and sent together, so an earlier edit to
        // another field is saved as well.
        SendProfile sendProfile = new SendProfile(edFirstName.getText().toString(), edLastName.getText().toString(), token, edUserName.getText().toString());
        // A success is only logged, and the fields already show the new value.
        App.getInstance().addToRequestQueue(sendProfile.getRequest(response -> Log.d(TAG, "Perfil guardado"),
                error -> Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()), TAG);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views before the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }
}
