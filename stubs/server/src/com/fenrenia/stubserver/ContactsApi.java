// Stands in for the app's REST server in tests: contact lists and contacts.
package com.fenrenia.stubserver;

import java.util.Map;

final class ContactsApi {

    private ContactsApi() {
    }

    static void register(ApiServer api) {
    }

    /** The number of contacts in a list. */
    static int count(State s, String listId) {
        int count = 0;
        for (Map<String, Object> c : s.items("contacts")) {
            if (listId.equals(State.str(c.get("list_id")))) count++;
        }
        return count;
    }
}
