/*
 * Holds a human translation order for Gson, whose SerializedName annotations give each field its
 * key in the JSON body. The class has only setters, so values reach the JSON only through them. A
 * field never set stays null, and Gson leaves null fields out by default. The fields fall into
 * three groups: the order itself, the payer's details and the payment's figures.
 */
package com.priridex.professional.human.translation.webservicesvolley.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the human translation order, written by Gson with the backend's field names.
 */
public class HumanPojo {

    /**
     * Source language code of the text to translate.
     */
    @SerializedName("language_source")
    private String language_source;
    /**
     * Target languages as an array, written by Gson as a JSON array of strings.
     */
    @SerializedName("language_target")
    private String[] language_target;
    /**
     * The order fields that follow mirror the choices shown on the purchase screen: the text,
     * instructions, topic, tone and both genders.
     */
    @SerializedName("text_translation")
    private String text_translation;
    @SerializedName("numero_language")
    private String numero_language;
    @SerializedName("instructions_language")
    private String instructions_language;
    @SerializedName("topic_language")
    private String topic_language;
    @SerializedName("tone_language")
    private String tone_language;
    @SerializedName("author_gender")
    private String author_gender;
    @SerializedName("audience_gender")
    private String audience_gender;
    /**
     * A Double and an Integer, so Gson writes total_precio and total_words as JSON numbers, while
     * the other figures stay strings.
     */
    @SerializedName("total_precio")
    private Double total_precio;
    @SerializedName("total_words")
    private Integer total_words;
    /**
     * The payer's name, contact and address, each as a separate key.
     */
    @SerializedName("payer_email")
    private String payer_email;
    @SerializedName("payer_name")
    private String payer_name;
    @SerializedName("payer_lname")
    private String payer_lname;
    @SerializedName("payer_code")
    private String payer_code;
    @SerializedName("payer_address")
    private String payer_address;
    @SerializedName("payer_street")
    private String payer_street;
    @SerializedName("payer_city")
    private String payer_city;
    @SerializedName("payer_state")
    private String payer_state;
    @SerializedName("payer_country_code")
    private String payer_country_code;
    @SerializedName("payer_zip")
    private String payer_zip;
    /**
     * Currency, fee, gross amount, status, item and quantity of the payment. payment_fee and qty
     * are numbers, and payment_gross is kept as a string.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("payment_fee")
    private Integer payment_fee;
    @SerializedName("payment_gross")
    private String payment_gross;
    @SerializedName("payment_status")
    private String payment_status;
    @SerializedName("item")
    private String item;
    @SerializedName("qty")
    private Integer qty;

    public void setLanguage_source(String language_source) {
        this.language_source = language_source;
    }

    public void setLanguage_target(String[] language_target) {
        this.language_target = language_target;
    }

    public void setText_translation(String text_translation) {
        this.text_translation = text_translation;
    }

    public void setNumero_language(String numero_language) {
        this.numero_language = numero_language;
    }

    public void setInstructions_language(String instructions_language) {
        this.instructions_language = instructions_language;
    }

    public void setTopic_language(String topic_language) {
        this.topic_language = topic_language;
    }

    public void setTone_language(String tone_language) {
        this.tone_language = tone_language;
    }

    public void setAuthor_gender(String author_gender) {
        this.author_gender = author_gender;
    }

    public void setAudience_gender(String audience_gender) {
        this.audience_gender = audience_gender;
    }

    public void setTotal_precio(Double total_precio) {
        this.total_precio = total_precio;
    }

    public void setTotal_words(Integer total_words) {
        this.total_words = total_words;
    }

    public void setPayer_email(String payer_email) {
        this.payer_email = payer_email;
    }

    public void setPayer_name(String payer_name) {
        this.payer_name = payer_name;
    }

    public void setPayer_lname(String payer_lname) {
        this.payer_lname = payer_lname;
    }

    public void setPayer_code(String payer_code) {
        this.payer_code = payer_code;
    }

    public void setPayer_address(String payer_address) {
        this.payer_address = payer_address;
    }

    public void setPayer_street(String payer_street) {
        this.payer_street = payer_street;
    }

    public void setPayer_city(String payer_city) {
        this.payer_city = payer_city;
    }

    public void setPayer_state(String payer_state) {
        this.payer_state = payer_state;
    }

    public void setPayer_country_code(String payer_country_code) {
        this.payer_country_code = payer_country_code;
    }

    public void setPayer_zip(String payer_zip) {
        this.payer_zip = payer_zip;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayment_fee(Integer payment_fee) {
        this.payment_fee = payment_fee;
    }

    public void setPayment_gross(String payment_gross) {
        this.payment_gross = payment_gross;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
