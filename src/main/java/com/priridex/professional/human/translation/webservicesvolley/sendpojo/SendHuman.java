/*
 * Builds the Volley POST that submits a human translation order together with its payment details.
 * The constructor stores every value as text and splits the comma-separated target languages into
 * an array. getRequest then copies the fields into a HumanPojo, parsing the numeric ones, and the
 * request body is that pojo serialized by Gson. Parsing happens in the constructor and in
 * getRequest, so malformed numbers fail there, before any network call.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.priridex.professional.human.translation.webservicesvolley.LongTimeoutAndTryRetryPolicy;
import com.priridex.professional.human.translation.webservicesvolley.pojo.HumanPojo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class SendHuman {


    private String url;
    private String access, email_in, password_in, language_source, language_target, text_translation,
            numero_language, instrutions_option, topic_language, tone_language,
            author_gender, audience_gender, total_precio, total_words, payer_email,
            payer_name, payer_lname, payer_code, payer_address, payer_city, payer_state, payer_country_code,
            payer_zip, currency, payment_fee, payment_gross, payment_status, item, qty, date, payer_street;

    private String token;


    /**
     * Target languages split from language_target; the array length equals numero_language.
     */
    private String[] languages;


    public SendHuman(String url, String access, String email_in, String password_in, String language_source,
                     String language_target, String text_translation,
                     String numero_language, String instrutions_option,
                     String topic_language, String tone_language,
                     String author_gender, String audience_gender,
                     String total_precio, String total_words,
                     String payer_email, String payer_name, String payer_lname,
                     String payer_code, String payer_address, String payer_city,
                     String payer_state, String payer_country_code,
                     String payer_zip, String currency, String payment_fee,
                     String payment_gross, String payment_status,
                     String item, String qty, String date, String payer_street,
                     String token) {

        this.url = url;
        this.access = access;
        this.email_in = email_in;
        this.password_in = password_in;
        this.language_source = language_source;


        this.language_target = language_target;
        // StringTokenizer skips empty pieces and does not trim them, so "es,,fr" yields es and fr,
        // while "es, fr" yields es and " fr".
        StringTokenizer st = new StringTokenizer(this.language_target, ",");

        // numero_language must be decimal integer text, or Integer.valueOf throws
        // NumberFormatException. A smaller count drops the extra tokens, e.g. "es,fr,de" with "2"
        // gives [es, fr]. A count larger than the number of tokens makes nextToken throw
        // NoSuchElementException.
        String[] languages_temp = new String[Integer.valueOf(numero_language)];
        for (int i = 0; i < Integer.valueOf(numero_language); i++) {
            languages_temp[i] = st.nextToken();
        }

        this.languages = languages_temp;


        this.text_translation = text_translation;
        this.numero_language = numero_language;
        this.instrutions_option = instrutions_option;
        this.topic_language = topic_language;
        this.tone_language = tone_language;
        this.author_gender = author_gender;
        this.audience_gender = audience_gender;
        this.total_precio = total_precio;
        this.total_words = total_words;
        this.payer_email = payer_email;
        this.payer_name = payer_name;
        this.payer_lname = payer_lname;
        this.payer_code = payer_code;
        this.payer_address = payer_address;
        this.payer_city = payer_city;
        this.payer_state = payer_state;
        this.payer_country_code = payer_country_code;
        this.payer_zip = payer_zip;
        this.currency = currency;

        this.payment_fee = payment_fee;
        this.payment_gross = payment_gross;
        this.payment_status = payment_status;
        this.item = item;
        this.qty = qty;
        this.date = date;
        this.payer_street = payer_street;
        this.token = token;

    }


    /**
     * Builds a fresh HumanPojo on each call from the stored strings; the request's body and
     * headers read from it and from token when Volley sends the request.
     */
    public StringRequest getRequest(Response.Listener<String> onSucess,
            Response.ErrorListener onError) {

        final HumanPojo humanPojo = new HumanPojo();
        humanPojo.setLanguage_source(this.language_source);
        humanPojo.setLanguage_target(this.languages);
        humanPojo.setText_translation(this.text_translation);
        humanPojo.setNumero_language(this.numero_language);
        humanPojo.setInstructions_language(this.instrutions_option);
        humanPojo.setTopic_language(this.topic_language);
        humanPojo.setTone_language(this.tone_language);
        humanPojo.setAuthor_gender(this.author_gender);
        humanPojo.setAudience_gender(this.audience_gender);
        // Price is parsed as a double, so "12.50" works; non-numeric text throws
        // NumberFormatException out of getRequest.
        humanPojo.setTotal_precio(Double.valueOf(this.total_precio));
        humanPojo.setTotal_words(Integer.valueOf(this.total_words));
        humanPojo.setPayer_email(this.payer_email);
        humanPojo.setPayer_name(this.payer_name);
        humanPojo.setPayer_lname(this.payer_lname);
        humanPojo.setPayer_code(this.payer_code);
        humanPojo.setPayer_address(this.payer_address);
        humanPojo.setPayer_street(this.payer_street);
        humanPojo.setPayer_city(this.payer_city);
        humanPojo.setPayer_state(this.payer_state);
        humanPojo.setPayer_country_code(this.payer_country_code);
        humanPojo.setPayer_zip(this.payer_zip);
        humanPojo.setCurrency(this.currency);
        // payment_fee is parsed as an integer, as are total_words and qty, so a decimal such as
        // "1.5" throws NumberFormatException. payment_gross goes through as text.
        humanPojo.setPayment_fee(Integer.valueOf(this.payment_fee));
        humanPojo.setPayment_gross(this.payment_gross);
        humanPojo.setPayment_status(this.payment_status);
        humanPojo.setItem(this.item);
        humanPojo.setQty(Integer.valueOf(this.qty));


        StringRequest request = new StringRequest(Request.Method.POST, url, onSucess, onError) {

            @Override
            public HashMap<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                // The lowercase bearer prefix is added here, so token is expected bare.
                headers.put("Authorization", "bearer " + SendHuman.this.token);
                return headers;

            }

            @Override
            public byte[] getBody() {
                try {

                    // A default Gson is used, not DefaultExclusionStrategy, so every non-transient
                    // pojo field is written and fields left null are left out.
                    Gson gson = new Gson();
                    String json = gson.toJson(humanPojo);

                    // The Gson text is parsed into a JSONObject and written out again before
                    // encoding. A JSONException is printed, and the method then returns null, as
                    // it does on an encoding failure.
                    return new JSONObject(json).toString().getBytes(getParamsEncoding());

                } catch (UnsupportedEncodingException ignored) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public String getBodyContentType() {

                // No charset parameter is appended here, though the bytes are encoded with
                // getParamsEncoding.
                return "application/json";

            }
        };
        // Uses the same retry rule as the other senders: up to three retries, 30 s each.
        request.setRetryPolicy(new LongTimeoutAndTryRetryPolicy(LongTimeoutAndTryRetryPolicy.RETRIES_PHONE_ISP));
        return request;

    }
}
