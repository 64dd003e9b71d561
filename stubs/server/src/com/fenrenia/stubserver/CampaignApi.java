// Stands in for the app's REST server in tests.
package com.fenrenia.stubserver;

final class CampaignApi {

    private CampaignApi() {
    }

    static void register(ApiServer api) {
    }
}
