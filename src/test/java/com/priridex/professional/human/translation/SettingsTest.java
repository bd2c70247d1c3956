/*
 * Drives the settings screen, the profile, the invoice history, the account lookup and the token
 * and device calls under Robolectric, with Backend creating users and answering what the app
 * sends. After Backend.signUp the profile loads with no further setup, while writing an unknown
 * PREF_TOKEN into the SESSION_PREFS preferences makes the backend refuse the next call. Answers
 * arrive asynchronously, so checks go through Wait.until, which drains the main looper until the
 * condition holds or fails after fifteen seconds.
 */
package com.priridex.professional.human.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.priridex.professional.human.translation.accountmanager.AuthenticatorService;
import com.priridex.professional.human.translation.accountmanager.UserAccountUtil;
import com.priridex.professional.human.translation.humantranslation.HumanTranslationActivity;
import com.priridex.professional.human.translation.setting.SettingActivity;
import com.priridex.professional.human.translation.setting.SettingFragment;
import com.priridex.professional.human.translation.usergestion.profile.ProfileFragment;
import com.priridex.professional.human.translation.usergestion.profile.invoicehistory.ComprasActivity;
import com.priridex.professional.human.translation.usergestion.profile.invoicehistory.ComprasFragment;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendDeviceToken;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendHuman;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendRefresh;
import com.zenvafen.helper.CustomDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, the profile and the invoice history against the backend stand-in, the session, the
 * account type, and the backend calls that have no screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Both flags are static, so a value left by one test would still be set when the next test
     * starts; each test begins with both false.
     */
    @Before
    public void setUp() {
        SettingFragment.fromSettings = false;
        SettingFragment.fromSettingsToHuman = false;
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Opens settings and taps the profile entry; the looper is idled so the fragment transaction
     * commits before the ProfileFragment tag is looked up.
     */
    private SettingActivity openProfile() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.setting_profile).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG));
        return settings;
    }

    @Test
    public void profileShowsTheUserAndSavesAChangedName() throws Exception {
        Backend.signUp("Ana");
        SettingActivity settings = openProfile();
        // The profile fields fill only after the backend answers, so the test waits for a
        // non-empty first name before comparing.
        Wait.until(() -> text(settings.getWindow().getDecorView(), R.id.profile_first_name).length() > 0);
        assertEquals("Ana", text(settings.getWindow().getDecorView(), R.id.profile_first_name).getText().toString());
        assertEquals("Ana@example.com", text(settings.getWindow().getDecorView(), R.id.profile_email).getText().toString());

        // Tapping the name row opens a CustomDialog prefilled with the current name; the positive
        // button updates the screen at once, without waiting for the backend.
        settings.findViewById(R.id.layout_profile_first_name).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = ((CustomDialog) settings.getSupportFragmentManager().findFragmentByTag(CustomDialog.CUSTOM_DIALOG)).getView();
        assertEquals("Ana", text(dialog, R.id.dialog_custom_editText_inputValue).getText().toString());
        text(dialog, R.id.dialog_custom_editText_inputValue).setText("Anabel");
        dialog.findViewById(R.id.dialog_custom_linearLayout_positive).performClick();
        assertEquals("Anabel", text(settings.getWindow().getDecorView(), R.id.profile_first_name).getText().toString());

        // The save is a separate asynchronous call, so the profile is reopened repeatedly until a
        // fresh load shows the new name, proving the change reached the backend.
        Wait.until(() -> {
            SettingActivity reloaded = openProfile();
            Wait.until(() -> text(reloaded.getWindow().getDecorView(), R.id.profile_first_name).length() > 0);
            return text(reloaded.getWindow().getDecorView(), R.id.profile_first_name).getText().toString().equals("Anabel");
        });
    }

    @Test
    public void profileRefusesAMissingOrUnknownToken() {
        // No user has signed up here, so opening the profile gives the not_signed_in toast without
        // any backend call.
        openProfile();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_signed_in), ShadowToast.getTextOfLatestToast());

        // A token the backend does not know passes the local check but is rejected remotely, which
        // gives the something_went_wrong toast instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("SESSION_PREFS", 0).edit().putString("PREF_TOKEN", "unknown").commit();
        openProfile();
        Wait.until(() -> RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invoiceHistoryListsTheOrdersNewestFirst() throws Exception {
        String token = Backend.signUp("Bea");
        // Sends two paid orders, 0.16 then 0.32, so the later one is the newer.
        for (String price : new String[]{"0.16", "0.32"}) {
            Backend.send(new SendHuman("https://backend.example/api/auth/human-translate", "human_translation", null, null, "en", "es",
                    "hello friend", "1", "", "General", "Neutral", "Any", "Any", price, "2", "", "", "", "PAY", "", "", "", "", "",
                    "USD", "0", price, "approved", "Human translation", "1", "", "", token)::getRequest);
        }
        ComprasActivity history = Robolectric.setupActivity(ComprasActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_compras_view);
        Wait.until(() -> list.getAdapter() != null);
        // Measuring and laying out the list makes the RecyclerView create its child views,
        // otherwise getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row shows 0.32, the second order sent, which is what newest-first ordering
        // requires.
        assertEquals("0.32 USD", text(list.getChildAt(0), R.id.precioCompra).getText().toString());
        // The FLAG_NOT_TOUCHABLE bit must be clear once the list has loaded, so the screen takes
        // touches again.
        assertEquals(0, history.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        RuntimeEnvironment.getApplication().getSharedPreferences("SESSION_PREFS", 0).edit().putString("PREF_TOKEN", "unknown").commit();
        ComprasActivity refused = Robolectric.setupActivity(ComprasActivity.class);
        Wait.until(() -> RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // A refused load must also leave the window touchable, not only a successful one.
        assertEquals(0, refused.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The activity is destroyed before the fragment receives a success and an error answer;
        // the test passes only if both callbacks run without throwing once the screen is gone.
        ActivityController<ComprasActivity> left = Robolectric.buildActivity(ComprasActivity.class).setup();
        ComprasFragment fragment = (ComprasFragment) left.get().getSupportFragmentManager().findFragmentByTag(ComprasFragment.TAG);
        left.pause().stop().destroy();
        fragment.onResponse("{\"payments\":[]}");
        fragment.onErrorResponse(new VolleyError());
    }

    @Test
    public void backFromTheOrderScreenReturnsToSettingsAndThenRebuildsTheMainScreen() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Choosing human translation starts HumanTranslationActivity and finishes settings, so
        // back from the order screen has to start settings again.
        settings.findViewById(R.id.setting_human_translation).performClick();
        Intent human = shadowOf(settings).getNextStartedActivity();
        assertEquals(HumanTranslationActivity.class.getName(), human.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        HumanTranslationActivity order = Robolectric.buildActivity(HumanTranslationActivity.class, human).setup().get();
        order.onBackPressed();
        Intent back = shadowOf(order).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, back).setup().get();
        // Returning from the order screen clears fromSettingsToHuman, and back from settings then
        // starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK and clears fromSettings.
        assertFalse(SettingFragment.fromSettingsToHuman);
        again.onBackPressed();
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(SettingFragment.fromSettings);
    }

    @Test
    public void accountOfTheAppsTypeIsFoundOnceTheSystemHoldsOne() {
        // getAccount returns null while the system holds no account of this type, and the added
        // account itself once one is registered.
        assertNull(UserAccountUtil.getAccount(RuntimeEnvironment.getApplication()));
        Account account = new Account("ana@example.com", "com.zenvafen.professional.human.translation");
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(account, null, null);
        assertEquals(account, UserAccountUtil.getAccount(RuntimeEnvironment.getApplication()));

        // Binding with the authenticator action must return a binder, which is how AccountManager
        // reaches the app's authenticator.
        AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
        assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    }

    @Test
    public void backendRefreshesTokensAndRegistersDevices() throws Exception {
        String token = Backend.signUp("Cris");
        // A refresh gives a new token and invalidates the old one, so refreshing the old token a
        // second time answers error 401.
        String refreshed = new JSONObject(Backend.send(new SendRefresh(token)::getRequest)).getString("token");
        assertNotEquals(token, refreshed);
        assertEquals("error 401", Backend.send(new SendRefresh(token)::getRequest));

        // The second argument selects the action, 1 registers and 0 unregisters, and an unknown
        // token is refused with error 401.
        assertEquals("device registered", new JSONObject(Backend.send(new SendDeviceToken(refreshed, 1)::getRequest)).getString("message"));
        assertEquals("device unregistered", new JSONObject(Backend.send(new SendDeviceToken(refreshed, 0)::getRequest)).getString("message"));
        assertEquals("error 401", Backend.send(new SendDeviceToken("unknown", 1)::getRequest));
    }
}
