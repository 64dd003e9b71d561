// Stands in for the app's REST server in tests: contact lists and contacts.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContactsApi {

    private static final String CONTACT = "/v3/lists/{list_id}/contacts/{contact_id}";

    private ContactsApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/lists", r -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Map<String, Object> l : "type:optout".equals(r.query("q")) ? optOutLists(r.state)
                    : ApiServer.search(r, r.state.items("lists"), "list_name")) {
                Map<String, Object> list = new LinkedHashMap<>(l);
                list.put("_contacts_count", count(r.state, State.str(l.get("list_id"))));
                lists.add(list);
            }
            return ApiServer.page(r, lists);
        });
        api.route("DELETE", "/v3/lists/{list_id}", r -> {
            r.state.items("lists").remove(list(r));
            r.state.items("contacts").removeAll(contacts(r.state, r.param("list_id")));
            return new ApiServer.Reply("The contact list was deleted.", null);
        });
        api.collection("/v3/lists", "lists", "list_id", "contact list", new String[]{"list_name"}, "list_name");

        api.route("GET", "/v3/lists/{list_id}/contacts", r -> ApiServer.page(r, ApiServer.order(r, ApiServer.search(r,
                contacts(r.state, State.str(list(r).get("list_id"))), "first_name", "last_name", "phone_number", "email"),
                "date_added", false)));
        api.route("POST", "/v3/lists/{list_id}/contacts", r -> {
            Map<String, Object> contact = new LinkedHashMap<>();
            ApiServer.merge(contact, r.state.map("defaults").get("contacts"), "contact_id");
            contact.put("contact_id", r.state.newId());
            contact.put("list_id", list(r).get("list_id"));
            contact.put("date_added", State.now());
            update(r, contact);
            r.state.items("contacts").add(contact);
            return new ApiServer.Reply("The contact was added.", contact);
        });
        api.route("GET", CONTACT, ContactsApi::contact);
        api.route("PUT", CONTACT, r -> {
            Map<String, Object> contact = contact(r);
            update(r, contact);
            return new ApiServer.Reply("The contact was updated.", contact);
        });
        api.route("DELETE", CONTACT, r -> {
            r.state.items("contacts").remove(contact(r));
            return new ApiServer.Reply("The contact was deleted.", null);
        });
        api.route("PUT", CONTACT + "/copy/{to_list_id}", r -> {
            Map<String, Object> copy = new LinkedHashMap<>(contact(r));
            copy.put("contact_id", r.state.newId());
            copy.put("list_id", target(r));
            copy.put("date_added", State.now());
            r.state.items("contacts").add(copy);
            return new ApiServer.Reply("The contact was copied.", copy);
        });
        api.route("PUT", CONTACT + "/transfer/{to_list_id}", r -> {
            Map<String, Object> contact = contact(r);
            contact.put("list_id", target(r));
            return new ApiServer.Reply("The contact was transferred.", contact);
        });
        api.route("PUT", "/v3/lists/{list_id}/remove-opted-out-contacts/{opt_out_list_id}", r -> {
            list(r);
            if (r.state.find("lists", "list_id", r.param("opt_out_list_id")) == null) throw ApiServer.notFound("opt-out list");
            Set<String> optedOut = new HashSet<>();
            for (Map<String, Object> c : contacts(r.state, r.param("opt_out_list_id"))) {
                optedOut.add(State.str(c.get("phone_number")));
            }
            List<Map<String, Object>> removed = new ArrayList<>();
            for (Map<String, Object> c : contacts(r.state, r.param("list_id"))) {
                if (optedOut.contains(State.str(c.get("phone_number")))) removed.add(c);
            }
            r.state.items("contacts").removeAll(removed);
            return new ApiServer.Reply(removed.size() + " opted-out contacts were removed.", removed.size());
        });
        api.route("PUT", "/v3/lists/{list_id}/remove-duplicates", ContactsApi::removeDuplicates);
        api.route("GET", "/v3/contact-suggestions", r -> {
            List<Map<String, Object>> suggestions = new ArrayList<>();
            for (Map<String, Object> m : r.state.items("sms_messages")) {
                Map<String, Object> c = r.state.find("contacts", "contact_id", State.str(m.get("contact_id")));
                if (c != null && !suggestions.contains(c) && suggestions.size() < 10) suggestions.add(c);
            }
            return suggestions;
        });
    }

    /** The number of contacts in a list. */
    static int count(State s, String listId) {
        return contacts(s, listId).size();
    }

    /** The lists marked opt_out, which the app asks for with q=type:optout. */
    private static List<Map<String, Object>> optOutLists(State s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.items("lists")) {
            if (State.num(l.get("opt_out")) == 1) out.add(l);
        }
        return out;
    }

    private static List<Map<String, Object>> contacts(State s, String listId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.items("contacts")) {
            if (listId.equals(State.str(c.get("list_id")))) out.add(c);
        }
        return out;
    }

    private static Map<String, Object> list(ApiServer.Req r) {
        return ApiServer.item(r, "lists", "list_id", "contact list");
    }

    private static Map<String, Object> contact(ApiServer.Req r) {
        for (Map<String, Object> c : contacts(r.state, State.str(list(r).get("list_id")))) {
            if (r.param("contact_id").equals(State.str(c.get("contact_id")))) return c;
        }
        throw ApiServer.notFound("contact");
    }

    private static String target(ApiServer.Req r) {
        Map<String, Object> to = r.state.find("lists", "list_id", r.param("to_list_id"));
        if (to == null) throw ApiServer.notFound("target list");
        return State.str(to.get("list_id"));
    }

    /** Copies the body into the contact; it needs a phone, fax, email or address line 1; the phone is kept in E.164. */
    private static void update(ApiServer.Req r, Map<String, Object> contact) {
        Map<String, Object> changed = new LinkedHashMap<>(contact);
        ApiServer.merge(changed, r.body, "contact_id");
        changed.put("list_id", State.str(list(r).get("list_id")));
        String phone = State.str(changed.get("phone_number"));
        if (phone != null && !phone.isEmpty()) {
            changed.put("phone_number", r.state.e164(phone, State.str(changed.get("address_country"))));
        }
        for (String key : new String[]{"phone_number", "fax_number", "email", "address_line_1"}) {
            String v = State.str(changed.get(key));
            if (v != null && !v.isEmpty()) {
                contact.putAll(changed);
                return;
            }
        }
        throw new ApiServer.ApiError(422, "Please enter a mobile number, fax, email address or address line 1.");
    }

    /** Keeps the first (oldest) contact of each group sharing the chosen fields' values; contacts with all of them empty stay. */
    @SuppressWarnings("unchecked")
    private static Object removeDuplicates(ApiServer.Req r) {
        List<Object> fields = r.body.get("fields") instanceof List ? (List<Object>) r.body.get("fields") : new ArrayList<>();
        if (fields.isEmpty()) throw new ApiServer.ApiError(422, "Choose at least one field.");
        Set<String> seen = new HashSet<>();
        List<Map<String, Object>> removed = new ArrayList<>();
        for (Map<String, Object> c : contacts(r.state, State.str(list(r).get("list_id")))) {
            StringBuilder key = new StringBuilder();
            for (Object field : fields) {
                String v = State.str(c.get(String.valueOf(field)));
                key.append(v == null ? "" : v.trim().toLowerCase()).append('\u0001');
            }
            if (key.toString().replace("\u0001", "").isEmpty()) continue;
            if (!seen.add(key.toString())) removed.add(c);
        }
        r.state.items("contacts").removeAll(removed);
        return new ApiServer.Reply(removed.size() + " duplicate contacts were removed.", removed.size());
    }
}
