// Stands in for the app's REST server in tests: account, sub-accounts, statistics, reference endpoints.
package com.fenrenia.stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountApi {

    private static final List<String> INT_SETTINGS = Arrays.asList("auto_recharge", "private_uploads",
            "setting_sms_hide_your_number", "setting_sms_hide_business_name", "setting_email_sms_subject",
            "setting_unicode_sms", "setting_sms_message_char_limit", "setting_fix_sender_id");
    private static final List<String> TEXT_SETTINGS = Arrays.asList("timezone", "default_country_sms",
            "user_first_name", "user_last_name", "user_email", "user_phone", "account_name",
            "account_billing_email", "account_billing_mobile");

    private AccountApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/account", AccountApi::account);
        api.route("PUT", "/v3/account", AccountApi::updateAccount);
        api.open("GET", "/v3/countries", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.state.items("countries")) {
                Map<String, Object> country = new LinkedHashMap<>();
                country.put("code", c.get("code"));
                country.put("value", c.get("value"));
                out.add(country);
            }
            return out;
        });
        api.route("GET", "/v3/timezones", r -> r.state.root.get("timezones"));
        api.open("PUT", "/v3/forgot-password", r -> {
            Map<String, Object> sub = r.state.find("subaccounts", "api_username", r.required("username"));
            if (sub == null) throw new ApiServer.ApiError(404, "No account has the username " + r.str("username") + ".");
            return notice(r, State.str(sub.get("email")), "Password reset instructions were sent to " + sub.get("email") + ".");
        });
        api.open("PUT", "/v3/forgot-username", AccountApi::forgotUsername);
        api.open("POST", "/public/contact-dashboard", r -> {
            r.required("message");
            Map<String, Object> message = new LinkedHashMap<>(r.body);
            message.put("date", State.now());
            r.state.items("support_messages").add(message);
            return new ApiServer.Reply("Your message has been submitted.", null);
        });
        api.route("GET", "/v3/statistics/sms", r -> statistics(r, "sms_messages"));
        api.route("GET", "/v3/statistics/voice", r -> statistics(r, "voice_messages"));

        api.route("GET", "/v3/subaccounts", r -> ApiServer.page(r, r.state.items("subaccounts")));
        api.route("POST", "/v3/subaccounts", AccountApi::createSubaccount);
        api.route("GET", "/v3/subaccounts/{subaccount_id}", r -> subaccount(r));
        api.route("PUT", "/v3/subaccounts/{subaccount_id}", r -> {
            Map<String, Object> sub = subaccount(r);
            updateSubaccount(r, sub);
            return new ApiServer.Reply("The sub-account was updated.", sub);
        });
        api.route("DELETE", "/v3/subaccounts/{subaccount_id}", r -> {
            Map<String, Object> sub = subaccount(r);
            if (sub == r.user) throw new ApiServer.ApiError(422, "The signed-in sub-account cannot be deleted.");
            r.state.items("subaccounts").remove(sub);
            r.state.passwords.remove(State.str(sub.get("subaccount_id")));
            return new ApiServer.Reply("The sub-account was deleted.", null);
        });
        api.route("PUT", "/v3/subaccounts/{subaccount_id}/regen-api-key", r -> {
            Map<String, Object> sub = subaccount(r);
            sub.put("api_key", newKey());
            return new ApiServer.Reply("The API key was regenerated.", sub);
        });
    }

    /** The account (User keys) with the signed-in sub-account and the currency. */
    static Map<String, Object> account(ApiServer.Req r) {
        Map<String, Object> user = new LinkedHashMap<>(r.state.account());
        user.put("_subaccount", r.user);
        user.put("_currency", r.state.map("currency"));
        return user;
    }

    private static Object updateAccount(ApiServer.Req r) {
        Map<String, Object> account = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.body.entrySet()) {
            String key = e.getKey();
            String value = State.str(e.getValue());
            if (INT_SETTINGS.contains(key)) {
                account.put(key, (long) number(key, value));
            } else if (key.equals("low_credit_amount")) {
                account.put(key, number(key, value));
            } else if (key.equals("timezone") && !((List<?>) r.state.root.get("timezones")).contains(value)) {
                throw new ApiServer.ApiError(422, "Unknown time zone " + value + ".");
            } else if (key.equals("default_country_sms") && r.state.find("countries", "code", value) == null) {
                throw new ApiServer.ApiError(422, "Unknown country " + value + ".");
            } else if (TEXT_SETTINGS.contains(key)) {
                account.put(key, value);
            } else {
                throw new ApiServer.ApiError(422, "The account has no setting " + key + ".");
            }
        }
        r.state.account().putAll(account);
        return new ApiServer.Reply("The account was updated.", account(r));
    }

    private static double number(String key, String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(422, "The " + key + " must be a number.");
        }
    }

    private static Object forgotUsername(ApiServer.Req r) {
        String email = r.str("email");
        String phone = r.str("phone_number");
        if (email == null && phone == null) throw new ApiServer.ApiError(422, "Give an email or a phone number.");
        for (Map<String, Object> sub : r.state.items("subaccounts")) {
            if (email != null && email.equalsIgnoreCase(State.str(sub.get("email")))) {
                String to = State.str(sub.get("email"));
                return notice(r, to, "Your username was sent to " + to + ".");
            }
            String subPhone = State.str(sub.get("phone_number"));
            if (phone != null && subPhone != null
                    && r.state.e164(phone, r.str("country")).equals(r.state.e164(subPhone, null))) {
                return notice(r, subPhone, "Your username was sent by SMS to " + subPhone + ".");
            }
        }
        throw new ApiServer.ApiError(404, "No account has " + (email != null ? "the email " + email
                : "the phone number " + phone) + ".");
    }

    /** Keeps what was sent to whom under "notices" and answers with the message. */
    private static ApiServer.Reply notice(ApiServer.Req r, String to, String msg) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("to", to);
        notice.put("message", msg);
        notice.put("date", State.now());
        r.state.items("notices").add(notice);
        return new ApiServer.Reply(msg, null);
    }

    /** Per day over the last 30 days (oldest first) and in total: outbound count and price, inbound, bounced. */
    private static Map<String, Object> statistics(ApiServer.Req r, String kind) {
        Object timezone = r.state.account().get("timezone");
        ZoneId zone = ZoneId.of(timezone == null ? "UTC" : State.str(timezone));
        LocalDate today = LocalDate.now(zone);
        List<Object> stats = new ArrayList<>();
        long[] total = new long[3];
        double totalPrice = 0;
        for (int d = 29; d >= 0; d--) {
            long start = today.minusDays(d).atStartOfDay(zone).toEpochSecond();
            long end = today.minusDays(d - 1).atStartOfDay(zone).toEpochSecond();
            long[] day = new long[3];
            double price = 0;
            for (Map<String, Object> m : r.state.items(kind)) {
                long date = (long) State.num(m.get("date"));
                String status = String.valueOf(m.get("status")).toLowerCase();
                if (date < start || date >= end || status.equals("scheduled") || status.equals("cancelled")) continue;
                if ("in".equals(m.get("direction"))) {
                    day[1]++;
                } else {
                    day[0]++;
                    price += State.num(m.get("message_price"));
                    if (status.equals("failed")) day[2]++;
                }
            }
            for (int i = 0; i < 3; i++) total[i] += day[i];
            totalPrice += price;
            Map<String, Object> stat = counts(day, price);
            stat.put("date", String.valueOf(start));
            stats.add(stat);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_currency", r.state.map("currency"));
        out.put("stats", stats);
        out.put("total", counts(total, totalPrice));
        return out;
    }

    private static Map<String, Object> counts(long[] counts, double price) {
        Map<String, Object> outbound = new LinkedHashMap<>();
        outbound.put("count", counts[0]);
        outbound.put("price", State.money(price));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("outbound", outbound);
        out.put("inbound", count(counts[1]));
        out.put("bounced", count(counts[2]));
        return out;
    }

    private static Map<String, Object> count(long count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", count);
        return m;
    }

    private static Map<String, Object> subaccount(ApiServer.Req r) {
        return ApiServer.item(r, "subaccounts", "subaccount_id", "sub-account");
    }

    private static Object createSubaccount(ApiServer.Req r) {
        r.required("api_username");
        r.required("password");
        r.required("email");
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("subaccount_id", r.state.newId());
        sub.put("api_key", newKey());
        for (String key : Arrays.asList("access_users", "access_billing", "access_reporting", "access_contacts",
                "access_settings", "access_sms", "access_email", "access_voice", "access_fax", "access_post",
                "access_reseller", "access_mms", "share_campaigns")) {
            sub.put(key, 0L);
        }
        updateSubaccount(r, sub);
        r.state.items("subaccounts").add(sub);
        return new ApiServer.Reply("The sub-account was created.", sub);
    }

    /** Copies the body into the sub-account; a password is kept apart and signs in from now on. */
    private static void updateSubaccount(ApiServer.Req r, Map<String, Object> sub) {
        String username = r.str("api_username");
        Map<String, Object> holder = r.state.find("subaccounts", "api_username", username);
        if (holder != null && holder != sub) throw new ApiServer.ApiError(422, "The username " + username + " is taken.");
        String password = r.str("password");
        if (password != null && password.length() < 8) {
            throw new ApiServer.ApiError(422, "The password must have 8 characters or more.");
        }
        for (Map.Entry<String, Object> e : r.body.entrySet()) {
            String key = e.getKey();
            if (key.equals("subaccount_id") || key.equals("api_key") || key.equals("password")) continue;
            sub.put(key, key.startsWith("access_") || key.equals("share_campaigns")
                    ? (Object) (long) number(key, State.str(e.getValue())) : e.getValue());
        }
        if (password != null) r.state.passwords.put(State.str(sub.get("subaccount_id")), password);
    }

    private static String newKey() {
        return "KEY-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
    }
}
