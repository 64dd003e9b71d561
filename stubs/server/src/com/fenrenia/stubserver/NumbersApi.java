// Stands in for the app's REST server in tests: the account's dedicated numbers and numbers to buy.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NumbersApi {

    private NumbersApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/numbers", r -> {
            if (r.query("q") == null && (r.query("q1") != null || r.query("q2") != null)) {
                r.query.put("q", (r.query("q1") == null ? "" : r.query("q1")) + "," + (r.query("q2") == null ? "" : r.query("q2")));
                r.query.put("operator", "OR");
            }
            List<Map<String, Object>> numbers = ApiServer.order(r,
                    ApiServer.search(r, r.state.items("numbers"), "dedicated_number", "country_name"), "dedicated_number", false);
            return withCurrency(r, numbers);
        });
        api.route("GET", "/v3/numbers/search/{country}", NumbersApi::available);
        api.route("POST", "/v3/numbers/buy/{dedicated_number}", r -> {
            String number = r.param("dedicated_number");
            if (r.state.find("numbers", "dedicated_number", number) != null) {
                throw new ApiServer.ApiError(422, "The number " + number + " is already taken.");
            }
            Map<String, Object> available = r.state.find("available_numbers", "dedicated_number", number);
            if (available == null) throw ApiServer.notFound("number " + number);
            Map<String, Object> priced = priced(r.state, available);
            MessagingApi.charge(r.state, State.num(priced.get("price_total")));
            r.state.items("available_numbers").remove(available);
            Map<String, Object> owned = new LinkedHashMap<>(available);
            owned.put("country_name", priced.get("country_name"));
            r.state.items("numbers").add(owned);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("country", owned.get("country"));
            out.put("dedicated_number", number);
            out.put("price_total", priced.get("price_total"));
            out.put("_price_setup", priced.get("price_setup"));
            out.put("_price_monthly", priced.get("price_monthly"));
            out.put("_currency", r.state.map("currency"));
            return new ApiServer.Reply("The number " + number + " is now yours.", out);
        });
    }

    /**
     * Numbers of the country (and type, when asked) to buy; search holds digits matched against the national
     * number by search_type: 0 starts with, 1 contains, 2 ends with.
     */
    private static Object available(ApiServer.Req r) {
        String country = r.param("country").toUpperCase();
        if (r.state.find("countries", "code", country) == null) throw ApiServer.notFound("country " + country);
        String digits = r.query("search") == null ? "" : r.query("search").replaceAll("[^0-9]", "");
        int searchType = r.queryInt("search_type", 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : r.state.items("available_numbers")) {
            if (!country.equals(n.get("country")) || r.query("type") != null && !r.query("type").equals(n.get("type"))) {
                continue;
            }
            String dial = State.str(r.state.find("countries", "code", country).get("dial"));
            String national = State.str(n.get("dedicated_number")).substring(dial.length() + 1);
            boolean match = searchType == 0 ? national.startsWith(digits)
                    : searchType == 2 ? national.endsWith(digits) : national.contains(digits);
            if (match) out.add(priced(r.state, n));
        }
        if (out.isEmpty()) throw new ApiServer.ApiError(404, "No numbers are available for this search.");
        return withCurrency(r, out);
    }

    /** The number with its country name and setup, monthly and total prices (numeric text) by its type. */
    private static Map<String, Object> priced(State s, Map<String, Object> number) {
        Map<String, Object> prices = s.map("number_prices");
        @SuppressWarnings("unchecked")
        Map<String, Object> price = (Map<String, Object>) prices.get(State.str(number.get("type")));
        Map<String, Object> out = new LinkedHashMap<>(number);
        out.put("country_name", s.find("countries", "code", State.str(number.get("country"))).get("value"));
        out.put("price_setup", String.valueOf(State.num(price.get("setup"))));
        out.put("price_monthly", String.valueOf(State.num(price.get("monthly"))));
        out.put("price_total", String.valueOf(State.money(State.num(price.get("setup")) + State.num(price.get("monthly")))));
        out.put("currency", s.map("currency"));
        return out;
    }

    private static Map<String, Object> withCurrency(ApiServer.Req r, List<Map<String, Object>> items) {
        Map<String, Object> page = ApiServer.page(r, items);
        page.put("_currency", r.state.map("currency"));
        return page;
    }
}
