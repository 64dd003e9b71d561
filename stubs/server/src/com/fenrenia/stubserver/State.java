// Stands in for the app's REST server in tests: the in-memory state, started from seed.json.
package com.fenrenia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed's JSON as plain maps and lists: "account" (User keys), "currency", and one list per kind
 * ("subaccounts", "sms_messages", "voice_messages", "lists", "contacts", ...). Sub-account passwords are kept
 * apart, by subaccount_id. Times are epoch seconds.
 */
public class State {

    /** Seed values of these keys below 10^9 are seconds relative to the load time (e.g. -86400: a day ago). */
    private static final String[] TIME_KEYS = {"date", "date_added", "schedule", "processed_at"};

    public final Map<String, Object> root;
    public final Map<String, String> passwords = new HashMap<>();
    /** Tests only: when true a package purchase is paid; the seed state has it false. */
    public boolean paymentAccepted;
    private long nextId = 1000;

    @SuppressWarnings("unchecked")
    private State(Map<String, Object> root) {
        this.root = root;
        for (Map<String, Object> sub : items("subaccounts")) {
            passwords.put(str(sub.get("subaccount_id")), str(sub.remove("password")));
        }
        long now = now();
        for (Object value : root.values()) {
            if (!(value instanceof List)) continue;
            for (Object item : (List<Object>) value) {
                if (!(item instanceof Map)) continue;
                for (String key : TIME_KEYS) {
                    Object t = ((Map<String, Object>) item).get(key);
                    if (t instanceof Long && (Long) t != 0 && Math.abs((Long) t) < 1000000000L) {
                        ((Map<String, Object>) item).put(key, now + (Long) t);
                    }
                }
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @SuppressWarnings("unchecked")
    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new State((Map<String, Object>) plain(new JsonParser().parse(in)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The items of one kind, created empty when the seed has none. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> items(String kind) {
        Object list = root.get(kind);
        if (list == null) root.put(kind, list = new ArrayList<>());
        return (List<Map<String, Object>>) list;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> map(String key) {
        return (Map<String, Object>) root.get(key);
    }

    public Map<String, Object> account() {
        return map("account");
    }

    /** The first item of a kind whose key holds the value (compared as text), or null. */
    public Map<String, Object> find(String kind, String key, String value) {
        for (Map<String, Object> item : items(kind)) {
            if (value != null && value.equals(str(item.get(key)))) return item;
        }
        return null;
    }

    /** A fresh id as text. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** The country whose dial code starts the number (the longest such code), or the account's default country. */
    Map<String, Object> countryOf(String number) {
        Map<String, Object> best = find("countries", "code", str(account().get("default_country_sms")));
        String digits = number == null ? "" : number.replaceAll("[^0-9+]", "");
        if (!digits.startsWith("+")) return best;
        int bestLength = 0;
        for (Map<String, Object> c : items("countries")) {
            String dial = str(c.get("dial"));
            if (digits.startsWith("+" + dial) && dial.length() > bestLength) {
                best = c;
                bestLength = dial.length();
            }
        }
        return best;
    }

    /** The number in E.164 form; a number without "+" is taken as national in the given country (or the default). */
    String e164(String number, String countryCode) {
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+")) return digits;
        Map<String, Object> c = countryCode == null ? countryOf(null) : find("countries", "code", countryCode.toUpperCase());
        return c == null ? "+" + digits : "+" + str(c.get("dial")) + digits.replaceFirst("^0+", "");
    }

    double balance() {
        return num(account().get("balance"));
    }

    void setBalance(double balance) {
        account().put("balance", money(balance));
    }

    static double money(double amount) {
        return new BigDecimal(amount).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /** Text form of a JSON value: whole numbers without ".0", null stays null. */
    static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object parse(String json) {
        return plain(new JsonParser().parse(json));
    }

    /** Gson's tree to maps, lists, strings, booleans, Long and Double. */
    private static Object plain(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(plain(item));
            return list;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String n = p.getAsString();
        return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
    }
}
