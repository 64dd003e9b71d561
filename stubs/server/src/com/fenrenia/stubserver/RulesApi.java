// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class RulesApi {

    private RulesApi() {
    }

    static void register(ApiServer api) {
    }
}
