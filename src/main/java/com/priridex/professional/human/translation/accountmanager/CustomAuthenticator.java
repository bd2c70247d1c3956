/*
 * Answers AccountManager requests for the app's account type. Adding an account through the system
 * returns an unsupported-operation error bundle, and getAuthToken hands back whatever token is
 * already cached for the account. Feature checks always answer false, editProperties throws, and
 * confirming or updating credentials returns null.
 */
package com.priridex.professional.human.translation.accountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Authenticator of the app's account type. Accounts are added by the app itself once signed in,
 * so the system's "add account" finds no screen; a token is the one stored with the account.
 */
public class CustomAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Kept so getAuthToken can reach AccountManager.
     */
    private final Context context;

    public CustomAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        return error("Sign in from the app");
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // peekAuthToken only reads the cached token and never prompts, so an account whose token
        // was never set, or was invalidated, gets the "Not signed in" error.
        String token = AccountManager.get(context).peekAuthToken(account, authTokenType);
        if (token == null)
            return error("Not signed in");
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string doubles as its own label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // No feature is supported, so any requested list, even an empty one, answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    private Bundle error(String message) {
        Bundle result = new Bundle();
        // Both failures share the unsupported-operation code; only the message tells them apart.
        result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        return result;
    }
}
