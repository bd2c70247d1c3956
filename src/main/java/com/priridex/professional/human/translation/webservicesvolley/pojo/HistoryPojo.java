/*
 * Gson model for a payload whose "payments" array maps onto a list of UserPaymentDetail; the list
 * is null until it is set or until parsed JSON supplies that key.
 */
package com.priridex.professional.human.translation.webservicesvolley.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryPojo {
    @SerializedName("payments")
    @Expose
    private List<UserPaymentDetail> userPaymentDetail = null;

    public List<UserPaymentDetail> getUserPaymentDetail() {
        return userPaymentDetail;
    }

    public void setUserPaymentDetail(List<UserPaymentDetail> userPaymentDetail) {
        this.userPaymentDetail = userPaymentDetail;
    }
}
