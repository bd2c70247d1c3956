/*
 * Checks how SendHuman turns its string fields into a Volley request body. The constructor keeps
 * only as many comma-separated targets as the count asks for, and throws when there are fewer. The
 * word count is parsed as an integer only when getRequest builds the body.
 */
package com.priridex.professional.human.translation.webservicesvolley.sendpojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SendHuman's parsing: the targets are split by the language count, the numbers are parsed as
 * the backend takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SendHumanTest {

    /**
     * Only the targets, count, price and words vary; the price fills two argument positions, and
     * the last argument ends up as the bearer token.
     */
    private static SendHuman order(String targets, String count, String price, String words) {
        return new SendHuman("https://backend.example/api/auth/human-translate", "human_translation", null, null, "en",
                targets, "hello", count, "", "General", "Formal", "Any", "Any", price, words,
                "", "", "", "PAY-1", "", "", "", "", "", "USD", "0", price, "approved", "Human translation", "1", "", "", "token");
    }

    @Test
    public void splitsTheTargetsByTheLanguageCount() throws Exception {
        StringRequest request = order("es,fr,de", "2", "0.64", "4").getRequest(response -> { }, error -> { });
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        // Targets "es,fr,de" with a count of 2 keep "es" and "fr" and drop "de".
        assertEquals("[\"es\",\"fr\"]", body.getJSONArray("language_target").toString());
        assertEquals(0.64, body.getDouble("total_precio"), 0);
        assertEquals(4, body.getInt("total_words"));
        assertEquals("bearer token", request.getHeaders().get("Authorization"));
        assertEquals(30000, request.getTimeoutMs());
    }

    @Test
    public void refusesCountsAndNumbersItCannotParse() {
        assertThrows(NoSuchElementException.class, () -> order("es,fr", "3", "1", "4"));
        // Words "2.5" passes the constructor and fails only when getRequest parses it.
        assertThrows(NumberFormatException.class, () -> order("es", "1", "1", "2.5").getRequest(response -> { }, error -> { }));
    }
}
