// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class ContactsApi {

    private ContactsApi() {
    }

    static void register(ApiServer api) {
    }
}
