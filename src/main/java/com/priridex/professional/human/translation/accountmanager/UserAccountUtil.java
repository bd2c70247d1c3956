/*
 * Finds the account of one fixed account type on the device, or null when there is none.
 */
package com.priridex.professional.human.translation.accountmanager;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class UserAccountUtil {

    public static Account getAccount(Context context) {
        // A missing GET_ACCOUNTS permission is only logged; the lookup below still runs.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            Log.d("ContentValues", "GET_ACCOUNTS not present.");
        }
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.zenvafen.professional.human.translation");
        // When several accounts of this type exist, the first one in the returned array wins.
        if (accounts.length > 0) {
            return accounts[0];
        }
        return null;
    }
}
