/*
 * One payment of the invoice history, filled by Gson from the keys id, item, payment_gross,
 * currency, date and payment_status. The class has only getters, so values come from the JSON
 * alone. @Expose matters only when Gson excludes fields without it, and all six fields carry it.
 */
package com.priridex.professional.human.translation.webservicesvolley.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One payment of the invoice history.
 */
public class UserPaymentDetail {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("item")
    @Expose
    private String item;
    /**
     * The amount and the date stay strings exactly as the backend sends them, without being
     * parsed.
     */
    @SerializedName("payment_gross")
    @Expose
    private String paymentGross;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getPaymentGross() {
        return paymentGross;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
