// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class BillingApi {

    private BillingApi() {
    }

    static void register(ApiServer api) {
    }
}
