// Stands in for the app's REST server in tests: SMS and voice sending, pricing, history, templates, search.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessagingApi {

    /** GSM 03.38 basic characters; EXTENDED ones take two. Any other character makes a unicode message. */
    private static final String GSM = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
    private static final String EXTENDED = "^{}\\[~]|€\f";

    private MessagingApi() {
    }

    static void register(ApiServer api) {
        for (String type : new String[]{"sms", "voice"}) {
            String kind = type + "_messages";
            api.route("POST", "/v3/" + type + "/price", r -> quote(r, type, false));
            api.route("POST", "/v3/" + type + "/send", r -> quote(r, type, true));
            api.route("GET", "/v3/" + type + "/history", r -> history(r, kind));
            api.route("PUT", "/v3/" + type + "/cancel-all", r -> {
                int count = 0;
                for (Map<String, Object> m : r.state.items(kind)) {
                    if ("scheduled".equalsIgnoreCase(State.str(m.get("status")))) {
                        cancel(r.state, m);
                        count++;
                    }
                }
                return new ApiServer.Reply(count + " messages were cancelled.", null);
            });
            api.route("PUT", "/v3/" + type + "/{message_id}/cancel", r -> {
                Map<String, Object> m = ApiServer.item(r, kind, "message_id", "message");
                if (!"scheduled".equalsIgnoreCase(State.str(m.get("status")))) {
                    throw new ApiServer.ApiError(422, "Only a scheduled message can be cancelled.");
                }
                cancel(r.state, m);
                return new ApiServer.Reply("The message was cancelled.", m);
            });
        }
        api.route("GET", "/v3/voice/lang", r -> r.state.items("voice_languages"));
        api.route("GET", "/v3/search/contacts-lists", MessagingApi::searchContactsLists);
        api.route("POST", "/v3/delivery-issues", r -> {
            r.required("message_id");
            r.required("type");
            Map<String, Object> issue = new LinkedHashMap<>(r.body);
            issue.put("delivery_issue_id", r.state.newId());
            issue.put("date_added", State.now());
            r.state.items("delivery_issues").add(issue);
            return new ApiServer.Reply("Delivery issue has been created.", issue);
        });
        api.collection("/v3/sms/templates", "templates", "template_id", "template",
                new String[]{"template_name", "body"}, "template_name", "body");
    }

    /** Prices the body's "messages" (one per recipient); when sending, stores them and takes the price from the balance. */
    @SuppressWarnings("unchecked")
    private static Object quote(ApiServer.Req r, String type, boolean send) {
        if (!(r.body.get("messages") instanceof List) || ((List<?>) r.body.get("messages")).isEmpty()) {
            throw new ApiServer.ApiError(422, "The messages field is required.");
        }
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Object in : (List<Object>) r.body.get("messages")) {
            messages.addAll(expand(r.state, (Map<String, Object>) in, type));
        }
        return send ? send(r, messages, type + "_messages") : priced(r.state, messages);
    }

    /** The messages one request message stands for: one per recipient (a list_id means each contact of the list), priced. */
    static List<Map<String, Object>> expand(State s, Map<String, Object> in, String type) {
        String listId = State.str(in.get("list_id"));
        String contactId = State.str(in.get("contact_id"));
        String to = State.str(in.get("to"));
        String body = State.str(in.get("body"));
        if (body == null || body.trim().isEmpty()) throw new ApiServer.ApiError(422, "The message body is empty.");
        List<Map<String, Object>> contacts = new ArrayList<>();
        if (listId != null && !listId.isEmpty()) {
            if (s.find("lists", "list_id", listId) == null) throw ApiServer.notFound("contact list");
            for (Map<String, Object> c : s.items("contacts")) {
                if (listId.equals(State.str(c.get("list_id")))) contacts.add(c);
            }
        } else if (to != null && !to.isEmpty()) {
            Map<String, Object> c = s.find("contacts", "phone_number", s.e164(to, null));
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("phone_number", s.e164(to, null));
            }
            contacts.add(c);
        } else if (contactId != null && !contactId.isEmpty()) {
            Map<String, Object> c = s.find("contacts", "contact_id", contactId);
            if (c == null) throw ApiServer.notFound("contact");
            contacts.add(c);
        } else {
            throw new ApiServer.ApiError(422, "Each message needs a to, contact_id or list_id.");
        }
        long schedule = (long) State.num(in.get("schedule"));
        boolean scheduled = schedule > State.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : contacts) {
            String phone = State.str(c.get("phone_number"));
            if (phone == null || phone.isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>(in);
            Map<String, Object> country = s.countryOf(s.e164(phone, null));
            int parts = parts(body, type);
            m.put("to", s.e164(phone, null));
            m.put("from", in.get("from") == null ? "" : in.get("from"));
            m.put("list_id", listId);
            m.put("contact_id", c.get("contact_id"));
            m.put("first_name", c.get("first_name"));
            m.put("last_name", c.get("last_name"));
            m.put("schedule", scheduled ? String.valueOf(schedule) : null);
            m.put("direction", "out");
            m.put("status", scheduled ? "Scheduled" : "Sent");
            m.put("country", country.get("code"));
            m.put("message_parts", parts);
            m.put("message_price", State.money(parts * State.num(country.get(type + "_price"))));
            out.add(m);
        }
        return out;
    }

    /**
     * SMS parts: 160 GSM characters in one, else 153 each; 70 unicode in one, else 67 each. Voice: one per
     * started block of 160 characters (70 unicode), as the app counts them.
     */
    private static int parts(String body, String type) {
        int length = 0;
        boolean unicode = false;
        for (char ch : body.toCharArray()) {
            if (EXTENDED.indexOf(ch) >= 0) length += 2;
            else if (GSM.indexOf(ch) >= 0) length++;
            else unicode = true;
        }
        if (unicode) length = body.length();
        if (type.equals("voice")) return Math.max(1, (length + (unicode ? 69 : 159)) / (unicode ? 70 : 160));
        int single = unicode ? 70 : 160;
        int multi = unicode ? 67 : 153;
        return length <= single ? 1 : (length + multi - 1) / multi;
    }

    /** The price answer: total_count and total_price as text, the currency and the messages. */
    static Map<String, Object> priced(State s, List<Map<String, Object>> messages) {
        if (messages.isEmpty()) throw new ApiServer.ApiError(422, "No recipient has a phone number.");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total_count", String.valueOf(messages.size()));
        out.put("total_price", String.valueOf(total(messages)));
        out.put("currency", s.map("currency"));
        out.put("messages", messages);
        return out;
    }

    private static double total(List<Map<String, Object>> messages) {
        double total = 0;
        for (Map<String, Object> m : messages) total += State.num(m.get("message_price"));
        return State.money(total);
    }

    /** Takes the price from the balance (refused when short) and stores the messages, newest first. */
    static Object send(ApiServer.Req r, List<Map<String, Object>> messages, String kind) {
        Map<String, Object> out = priced(r.state, messages);
        out.put("queued_count", String.valueOf(messages.size()));
        charge(r.state, total(messages));
        long now = State.now();
        for (Map<String, Object> m : messages) {
            m.put("message_id", r.state.newId());
            m.put("user_id", r.state.account().get("user_id"));
            m.put("subaccount_id", r.user.get("subaccount_id"));
            m.put("username", r.user.get("api_username"));
            m.put("date", m.get("schedule") != null ? Long.parseLong((String) m.get("schedule")) : now);
            m.put("date_added", now);
            r.state.items(kind).add(0, m);
        }
        return new ApiServer.Reply("Messages queued for delivery.", out);
    }

    /** Takes an amount from the balance; a short balance is refused. */
    static void charge(State s, double price) {
        if (price > s.balance()) {
            throw new ApiServer.ApiError(422, "Your balance (" + s.balance() + ") is too low for this price (" + price + ").");
        }
        s.setBalance(s.balance() - price);
    }

    private static void cancel(State s, Map<String, Object> m) {
        m.put("status", "Cancelled");
        s.setBalance(s.balance() + State.num(m.get("message_price")));
    }

    /**
     * History filtered by q (e.g. "from:X,to:Y" with operator, "status:scheduled") and date_from/date_to, newest
     * first by default. Without q, operator and dates (the inbox) it gives the latest message per other party.
     */
    private static Object history(ApiServer.Req r, String kind) {
        long from = r.query("date_from") == null ? Long.MIN_VALUE : (long) State.num(r.query("date_from"));
        long to = r.query("date_to") == null ? Long.MAX_VALUE : (long) State.num(r.query("date_to"));
        boolean inbox = r.query("q") == null && r.query("operator") == null && r.query("date_from") == null;
        List<Map<String, Object>> items = new ArrayList<>();
        Set<String> parties = new HashSet<>();
        for (Map<String, Object> m : ApiServer.order(r, ApiServer.search(r, r.state.items(kind), "body", "to", "from"), "date", true)) {
            long date = (long) State.num(m.get("date"));
            if (date < from || date > to) continue;
            if (inbox) {
                String status = State.str(m.get("status")).toLowerCase();
                String party = State.str(m.get("in".equals(m.get("direction")) ? "from" : "to"));
                if (status.equals("scheduled") || status.equals("cancelled") || !parties.add(party)) continue;
            }
            items.add(m);
        }
        return ApiServer.page(r, items);
    }

    /** Contacts (by name, number or email) and lists (by name) matching q, as chips. */
    private static Object searchContactsLists(ApiServer.Req r) {
        String q = r.query("q") == null ? "" : r.query("q");
        List<Map<String, Object>> chips = new ArrayList<>();
        for (Map<String, Object> c : r.state.items("contacts")) {
            String name = (State.str(c.get("first_name")) + " " + State.str(c.get("last_name"))).replace("null", "").trim();
            if (name.toLowerCase().contains(q.toLowerCase())
                    || ApiServer.containsText(c, q, "phone_number", "email")) {
                chips.add(chip(name.isEmpty() ? State.str(c.get("phone_number")) : name,
                        State.str(c.get("phone_number")), c.get("contact_id"), "contact", 0));
            }
        }
        for (Map<String, Object> l : r.state.items("lists")) {
            if (ApiServer.containsText(l, q, "list_name")) {
                chips.add(chip(State.str(l.get("list_name")), "", l.get("list_id"), "list",
                        ContactsApi.count(r.state, State.str(l.get("list_id")))));
            }
        }
        return ApiServer.page(r, chips).get("data");
    }

    private static Map<String, Object> chip(String name, String contact, Object id, String type, int count) {
        Map<String, Object> chip = new LinkedHashMap<>();
        chip.put("name", name);
        chip.put("contact", contact == null ? "" : contact);
        chip.put("id", id);
        chip.put("type", type);
        chip.put("contacts_count", count);
        return chip;
    }
}
