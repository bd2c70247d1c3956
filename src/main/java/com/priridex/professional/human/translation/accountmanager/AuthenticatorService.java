/*
 * Hosts the account authenticator: onCreate builds one CustomAuthenticator for this service, and
 * onBind returns that object's binder to any client that binds.
 */
package com.priridex.professional.human.translation.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class AuthenticatorService extends Service {

    private CustomAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
            mAuthenticator = new CustomAuthenticator(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
