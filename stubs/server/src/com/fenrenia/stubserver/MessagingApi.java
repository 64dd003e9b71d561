// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class MessagingApi {

    private MessagingApi() {
    }

    static void register(ApiServer api) {
    }
}
