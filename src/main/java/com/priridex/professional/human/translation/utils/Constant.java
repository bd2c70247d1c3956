/*
 * Holds string constants: a user agent value, short lowercase access tokens, and full backend
 * endpoint addresses, all on one host.
 */
package com.priridex.professional.human.translation.utils;

public class Constant {

    /**
     * Every field here is a public static final String set to a literal, so each is a compile-time
     * constant that Java copies into the classes that use it; changing a value means recompiling
     * those classes too.
     */
    public static final String userAgent = "App";
    public static final String access = "access";
    public static final String accessLogin = "login";
    public static final String accessSignUp = "signup";
    public static final String accessForgotPass = "forgot_pass";
    public static final String accessChangePass = "change_password";
    public static final String accessHuman = "human_translation";
    public static final String accessProfile = "profile";
    public static final String accessGetHistory = "payment";
    public static final String accessLogOut = "logout";
    public static final String accessNotification = "notification";
    /**
     * This is the /api/app base, but the /api/auth and /api/token addresses below are written out
     * in full rather than built from it, so a host change must be made in every one.
     */
    public static final String url = "https://backend.example/api/app";
    public static final String urlLogin = "https://backend.example/api/auth/login";
    public static final String urlLogout = "https://backend.example/api/auth/logout";
    public static final String urlSignUp = "https://backend.example/api/auth/signup";
    public static final String urlProfile = "https://backend.example/api/auth/me";
    public static final String urlChangeProfile = "https://backend.example/api/auth/change-profile";
    public static final String urlRecovery = "https://backend.example/api/auth/recovery";
    public static final String urlReset = "https://backend.example/api/auth/reset";
    public static final String urlRefresh = "https://backend.example/api/auth/refresh";
    public static final String urlMain = "https://backend.example/api/auth/translate";
    public static final String urlInvoiceHistory = "https://backend.example/api/auth/invoice-history";
    public static final String urlHumanTranslate = "https://backend.example/api/auth/human-translate";
    public static final String urlRegister = "https://backend.example/api/token/register";
    public static final String urlUnregister = "https://backend.example/api/token/unregister";
}
