// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class NumbersApi {

    private NumbersApi() {
    }

    static void register(ApiServer api) {
    }
}
