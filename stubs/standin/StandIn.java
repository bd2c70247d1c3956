/*
 * Stand-in for the outside servers the app calls (none is reachable here): one HTTPS server on
 * 127.0.0.1:443 that answers every host name the code uses, doing the work on what it is sent.
 * Translation and detection come from a small word list, synonyms from a small thesaurus, speech
 * is a generated tone whose length follows the text, CloudConvert turns text and HTML into plain
 * text (what is not UTF-8 text ends in its error step), and the backend keeps its users, tokens,
 * devices, orders and payments in memory, reading only bodies sent as JSON.
 * The JVM reaches it through a hosts file and a trust store (see pom.xml).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandIn {

    /** English word, then Spanish, French, German, Portuguese, Italian, Korean. */
    private static final List<String> LANGUAGES = Arrays.asList("en", "es", "fr", "de", "pt", "it", "ko");
    private static final String[][] WORDS = {
            {"hello", "hola", "bonjour", "hallo", "olá", "ciao", "안녕하세요"},
            {"good", "bueno", "bon", "gut", "bom", "buono", "좋은"},
            {"morning", "mañana", "matin", "morgen", "manhã", "mattina", "아침"},
            {"friend", "amigo", "ami", "freund", "amigo", "amico", "친구"},
            {"house", "casa", "maison", "haus", "casa", "casa", "집"},
            {"the", "el", "le", "der", "o", "il", "그"},
            {"cat", "gato", "chat", "katze", "gato", "gatto", "고양이"},
            {"dog", "perro", "chien", "hund", "cão", "cane", "개"},
            {"is", "es", "est", "ist", "é", "è", "이다"},
            {"big", "grande", "grand", "groß", "grande", "grande", "큰"},
            {"small", "pequeño", "petit", "klein", "pequeno", "piccolo", "작은"},
            {"thank", "gracias", "merci", "danke", "obrigado", "grazie", "감사합니다"},
            {"you", "tú", "tu", "du", "você", "tu", "당신"},
            {"i", "yo", "je", "ich", "eu", "io", "나"},
            {"love", "amo", "aime", "liebe", "amo", "amo", "사랑"},
            {"water", "agua", "eau", "wasser", "água", "acqua", "물"},
            {"happy", "feliz", "heureux", "glücklich", "feliz", "felice", "행복한"},
            {"book", "libro", "livre", "buch", "livro", "libro", "책"},
            {"world", "mundo", "monde", "welt", "mundo", "mondo", "세계"},
    };
    private static final Map<String, List<String>> THESAURUS = new HashMap<>();

    static {
        THESAURUS.put("good", Arrays.asList("fine", "nice", "great"));
        THESAURUS.put("big", Arrays.asList("large", "huge", "great"));
        THESAURUS.put("small", Arrays.asList("little", "tiny"));
        THESAURUS.put("happy", Arrays.asList("glad", "cheerful", "content"));
        THESAURUS.put("house", Arrays.asList("home", "dwelling"));
        THESAURUS.put("friend", Arrays.asList("companion", "pal", "mate"));
        THESAURUS.put("love", Arrays.asList("affection", "adore"));
        THESAURUS.put("world", Arrays.asList("earth", "globe"));
    }

    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}']+|[^\\p{L}\\p{M}']+");

    /** Backend state: users by token. */
    static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
    /** CloudConvert state: converted text by process id, and the processes that failed. */
    static final Map<String, String> CONVERSIONS = new ConcurrentHashMap<>();
    static final Set<String> FAILED = ConcurrentHashMap.newKeySet();

    public static HttpsServer start(String keystore, String pass, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass.toCharArray());
        // Robolectric may put Conscrypt first: pin the JDK's TLS and set it up now.
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        tls.createSSLEngine();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            switch (host) {
                case "translation.googleapis.com": google(ex, form(new String(body, StandardCharsets.UTF_8))); break;
                case "api.cognitive.microsofttranslator.com": microsoft(ex, path, body); break;
                case "eastus.tts.speech.microsoft.com": send(ex, 200, "audio/wav", speech(new String(body, StandardCharsets.UTF_8))); break;
                case "naveropenapi.apigw.ntruss.com": naver(ex, form(new String(body, StandardCharsets.UTF_8))); break;
                case "wordsapiv1.p.mashape.com": synonyms(ex, path); break;
                case "api.cloudconvert.com": cloudConvert(ex, path, body); break;
                default: backend(ex, path, body);
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error\":\"" + e + "\"}");
        }
    }

    // ---- translation ----

    private static String base(String code) {
        return code.toLowerCase().replace('_', '-').split("-")[0];
    }

    /** Word by word through English; a word missing from the list passes unchanged. */
    static String translate(String text, String from, String to) {
        // Real services translate whole sentences. Here a token that matches a word in the source
        // language's column becomes the target column's word from the same row, case-insensitively
        // and keeping a leading capital. A language outside the seven codes leaves every token
        // unchanged. For example, "Hello friend" from en to es gives "Hola amigo".
        int f = LANGUAGES.indexOf(base(from)), t = LANGUAGES.indexOf(base(to));
        StringBuilder out = new StringBuilder();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) {
            String token = m.group();
            String translated = null;
            if (f >= 0 && t >= 0) {
                for (String[] row : WORDS) {
                    if (row[f].equalsIgnoreCase(token)) {
                        translated = row[t];
                        break;
                    }
                }
            }
            if (translated != null && Character.isUpperCase(token.charAt(0)))
                translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            out.append(translated != null ? translated : token);
        }
        return out.toString();
    }

    /** The language whose words the text holds most; English when none is known. */
    static String detect(String text) {
        // Unlike real detection, this counts the tokens found in each language's column and keeps
        // the first language with the highest count. Ties go to the earlier code, so "amigo" alone
        // gives es rather than pt, and text with no listed word gives en.
        int best = 0, bestCount = 0;
        for (int l = 0; l < LANGUAGES.size(); l++) {
            int count = 0;
            Matcher m = TOKEN.matcher(text);
            while (m.find()) {
                for (String[] row : WORDS) {
                    if (row[l].equalsIgnoreCase(m.group())) {
                        count++;
                        break;
                    }
                }
            }
            if (count > bestCount) {
                best = l;
                bestCount = count;
            }
        }
        return LANGUAGES.get(best);
    }

    private static void google(HttpExchange ex, Map<String, String> params) throws IOException, JSONException {
        if (params.get("key") == null) {
            send(ex, 403, "{\"error\":{\"message\":\"API key missing\"}}");
            return;
        }
        // Google's v2 API reports detectedSourceLanguage only when source is omitted; this always
        // includes it, echoing the source that was sent.
        String source = params.get("source") != null ? params.get("source") : detect(params.get("q"));
        JSONObject translation = new JSONObject().put("translatedText", translate(params.get("q"), source, params.get("target")))
                .put("detectedSourceLanguage", source);
        send(ex, 200, new JSONObject().put("data", new JSONObject().put("translations", new JSONArray().put(translation))).toString());
    }

    private static void microsoft(HttpExchange ex, String path, byte[] body) throws IOException, JSONException {
        if (ex.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key") == null) {
            send(ex, 401, "{\"error\":{\"message\":\"key missing\"}}");
            return;
        }
        // Only the first element of the request array is read and answered, whereas Translator v3
        // returns one result per element sent.
        String text = new JSONArray(new String(body, StandardCharsets.UTF_8)).getJSONObject(0).getString("Text");
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.equals("/detect")) {
            send(ex, 200, new JSONArray().put(new JSONObject().put("language", detect(text)).put("score", 1.0)).toString());
        } else {
            String from = query.get("from") != null ? query.get("from") : detect(text);
            JSONObject result = new JSONObject().put("translations", new JSONArray()
                    .put(new JSONObject().put("text", translate(text, from, query.get("to"))).put("to", query.get("to"))));
            if (query.get("from") == null)
                result.put("detectedLanguage", new JSONObject().put("language", from));
            send(ex, 200, new JSONArray().put(result).toString());
        }
    }

    private static void naver(HttpExchange ex, Map<String, String> params) throws IOException, JSONException {
        // Only the key-id header is checked; Naver's API gateway also requires the matching key
        // header, which this accepts when it is absent.
        if (ex.getRequestHeaders().getFirst("X-NCP-APIGW-API-KEY-ID") == null) {
            send(ex, 401, "{\"error\":\"key missing\"}");
            return;
        }
        JSONObject result = new JSONObject().put("srcLangType", params.get("source")).put("tarLangType", params.get("target"))
                .put("translatedText", translate(params.get("text"), params.get("source"), params.get("target")));
        send(ex, 200, new JSONObject().put("message", new JSONObject().put("result", result)).toString());
    }

    private static void synonyms(HttpExchange ex, String path) throws IOException, JSONException {
        // No key header is checked here, although the Words API on this host rejects requests that
        // lack one.
        String word = path.replaceAll("^/words/([^/]+)/synonyms$", "$1").toLowerCase();
        List<String> synonyms = THESAURUS.get(word);
        if (synonyms == null)
            send(ex, 404, "{\"success\":false,\"message\":\"word not found\"}");
        else
            send(ex, 200, new JSONObject().put("word", word).put("synonyms", new JSONArray(synonyms)).toString());
    }

    /** A 16 kHz mono tone of 60 ms per character of the spoken text, as WAV. */
    static byte[] speech(String ssml) {
        // Microsoft's speech service returns the text spoken aloud; this returns a 440 Hz tone
        // sized by the tag-stripped text. For example, 5 characters give 960 × 5 = 4,800 samples,
        // 9,600 data bytes and a 9,644-byte file, and empty text still gets one character's
        // length.
        String text = ssml.replaceAll("<[^>]*>", "");
        int samples = 16000 * 60 / 1000 * Math.max(1, text.length());
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++)
            wav.putShort((short) (Math.sin(2 * Math.PI * 440 * i / 16000.0) * 8000));
        return wav.array();
    }

    // ---- CloudConvert: process, upload, status, download ----

    private static void cloudConvert(HttpExchange ex, String path, byte[] body) throws IOException, JSONException {
        String[] parts = path.split("/");
        if (path.equals("/process")) {
            String id = UUID.randomUUID().toString();
            send(ex, 200, new JSONObject().put("url", "//api.cloudconvert.com/process/" + id).put("id", id).toString());
        } else if (parts.length == 3 && parts[1].equals("process") && ex.getRequestMethod().equals("POST")) {
            send(ex, 200, new JSONObject().put("upload", new JSONObject().put("url", "//api.cloudconvert.com/upload/" + parts[2])).toString());
        } else if (parts.length == 4 && parts[1].equals("upload")) {
            String name = URLDecoder.decode(parts[3], "UTF-8");
            // CloudConvert converts many formats; here only content that decodes as UTF-8
            // succeeds. Anything else, such as a PDF, marks the process as failed, so its status
            // reports the error step.
            String text = toText(name, multipartFile(ex, body));
            if (text == null)
                FAILED.add(parts[2]);
            else
                CONVERSIONS.put(parts[2], text);
            send(ex, 200, "{\"message\":\"File uploaded\"}");
        } else if (parts.length == 3 && parts[1].equals("process")) {
            boolean done = CONVERSIONS.containsKey(parts[2]);
            JSONObject status = new JSONObject().put("step", done ? "finished" : FAILED.contains(parts[2]) ? "error" : "input");
            if (done)
                status.put("output", new JSONObject().put("url", "//api.cloudconvert.com/download/" + parts[2]));
            send(ex, 200, status.toString());
        } else if (parts.length == 3 && parts[1].equals("download") && CONVERSIONS.containsKey(parts[2])) {
            send(ex, 200, "text/plain; charset=utf-8", CONVERSIONS.get(parts[2]).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    private static byte[] multipartFile(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary="))
            return body;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = raw.indexOf("\r\n\r\n", raw.indexOf(b)) + 4;
        int end = raw.indexOf("\r\n" + b, start);
        return raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** HTML loses its tags and entities; plain text stays as it is; null for what is not UTF-8 text. */
    static String toText(String name, byte[] content) {
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(content)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
        if (name.toLowerCase().matches(".*\\.html?$")) {
            text = text.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "").replaceAll("(?i)<br\\s*/?>|</(p|div|li|tr|h[1-6])>", "\n")
                    .replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            text = text.replaceAll("[ \\t]+", " ").replaceAll("\\s*\\n\\s*", "\n").trim();
        }
        return text;
    }

    // ---- backend ----

    private static void backend(HttpExchange ex, String path, byte[] body) throws IOException, JSONException {
        // A body is read only when its Content-Type is a well-formed JSON media type.
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || !type.matches("application/json\\s*(;\\s*charset=[\\w-]+)?"))) {
            send(ex, 415, "{\"error\":\"unsupported media type\"}");
            return;
        }
        JSONObject json = body.length > 0 ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        if (path.equals("/api/auth/signup")) {
            JSONObject user = new JSONObject().put("name", json.optString("name")).put("lastname", json.optString("lastname"))
                    .put("email", json.optString("email")).put("username", json.optString("username"))
                    .put("native_language", "en").put("payments", new JSONArray()).put("devices", new JSONArray());
            String token = UUID.randomUUID().toString();
            USERS.put(token, user);
            send(ex, 200, new JSONObject().put("token", token).toString());
            return;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? null : authorization.substring(authorization.indexOf(' ') + 1);
        JSONObject user = token == null ? null : USERS.get(token);
        if (user == null) {
            send(ex, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        switch (path) {
            case "/api/auth/refresh":
                String refreshed = UUID.randomUUID().toString();
                USERS.remove(token);
                USERS.put(refreshed, user);
                send(ex, 200, new JSONObject().put("token", refreshed).toString());
                break;
            case "/api/auth/me":
                JSONObject profile = new JSONObject(user.toString());
                profile.remove("payments");
                profile.remove("devices");
                send(ex, 200, profile.toString());
                break;
            case "/api/auth/change-profile":
                for (String key : new String[]{"name", "lastname", "username"})
                    if (json.has(key)) user.put(key, json.getString(key));
                send(ex, 200, "{\"message\":\"profile updated\"}");
                break;
            case "/api/auth/invoice-history":
                send(ex, 200, new JSONObject().put("payments", user.getJSONArray("payments")).toString());
                break;
            case "/api/auth/human-translate":
                JSONArray payments = user.getJSONArray("payments");
                String id = String.valueOf(payments.length() + 1);
                payments.put(new JSONObject().put("id", id).put("item", json.getString("item"))
                        .put("payment_gross", json.getString("payment_gross")).put("currency", json.getString("currency"))
                        .put("payment_status", json.getString("payment_status")).put("date", new java.util.Date().toString())
                        .put("order", json));
                send(ex, 200, new JSONObject().put("message", "order received").put("id", id).toString());
                break;
            case "/api/token/register":
                user.getJSONArray("devices").put(json.getString("token"));
                send(ex, 200, "{\"message\":\"device registered\"}");
                break;
            case "/api/token/unregister":
                JSONArray devices = user.getJSONArray("devices");
                for (int i = devices.length() - 1; i >= 0; i--)
                    if (devices.getString(i).equals(json.optString("token"))) devices.remove(i);
                send(ex, 200, "{\"message\":\"device unregistered\"}");
                break;
            default:
                send(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    // ---- plumbing ----

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty())
            return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
