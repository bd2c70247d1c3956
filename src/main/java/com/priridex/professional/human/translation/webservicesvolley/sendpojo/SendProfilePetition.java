package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import com.priridex.professional.human.translation.utils.Constant;

/**
 * Asks the backend for the signed-in user's profile: name, lastname, username, email and
 * native_language.
 */
public class SendProfilePetition extends SendHistoryPetition {

    public SendProfilePetition(String token) {
        super(Constant.urlProfile, Constant.accessProfile, token);
    }
}
