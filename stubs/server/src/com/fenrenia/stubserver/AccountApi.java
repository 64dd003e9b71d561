// Stands in for the app's REST server in tests: account, sub-accounts, statistics, reference endpoints.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/account", AccountApi::account);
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
    }

    /** The account (User keys) with the signed-in sub-account and the currency. */
    static Map<String, Object> account(ApiServer.Req r) {
        Map<String, Object> user = new LinkedHashMap<>(r.state.account());
        user.put("_subaccount", r.user);
        user.put("_currency", r.state.map("currency"));
        return user;
    }
}
