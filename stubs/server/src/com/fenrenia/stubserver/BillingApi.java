// Stands in for the app's REST server in tests, and is a plain stand-in for a payment service: a purchase is
// always declined (the invoice stays unpaid) unless a test sets State.paymentAccepted.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BillingApi {

    private static final String[] QUANTITIES = {"sms", "voice_mobile", "voice_landline", "fax", "email"};

    private BillingApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/recharge/packages", r -> {
            Map<String, Object> country = r.state.find("countries", "code",
                    r.query("country") == null ? null : r.query("country").toUpperCase());
            if (country == null) throw ApiServer.notFound("country " + r.query("country"));
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> p : r.state.items("packages")) packages.add(priced(p, country));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("packages", packages);
            out.put("currency", r.state.map("currency"));
            return out;
        });
        api.route("GET", "/v3/recharge/credit-card", r -> {
            if (r.state.map("credit_card") == null) throw ApiServer.notFound("credit card");
            return r.state.map("credit_card");
        });
        api.route("PUT", "/v3/recharge/credit-card", r -> {
            String number = r.required("number").replaceAll("[ -]", "");
            int month = (int) State.num(r.required("expiry_month"));
            r.required("cvc");
            if (!number.matches("[0-9]{12,19}")) throw new ApiServer.ApiError(422, "The card number is invalid.");
            if (month < 1 || month > 12 || !r.required("expiry_year").matches("[0-9]{2,4}")) {
                throw new ApiServer.ApiError(422, "The expiry date is invalid.");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("number", "**** **** **** " + number.substring(number.length() - 4));
            card.put("name", r.required("name"));
            card.put("expiry_month", r.str("expiry_month"));
            card.put("expiry_year", r.str("expiry_year"));
            card.put("bank_name", r.str("bank_name"));
            r.state.root.put("credit_card", card);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", "card-" + r.state.newId());
            return new ApiServer.Reply("The credit card was saved.", out);
        });
        api.route("PUT", "/v3/recharge/purchase/{package_id}", BillingApi::purchase);
        api.route("GET", "/v3/recharge/transactions", r ->
                ApiServer.page(r, ApiServer.order(r, r.state.items("transactions"), "date", true)));
    }

    /** The package with prices and quantities by the country's SMS and voice prices (the package's own for the rest). */
    private static Map<String, Object> priced(Map<String, Object> p, Map<String, Object> country) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        double amount = State.num(p.get("package_price"));
        for (String kind : QUANTITIES) {
            String key = kind.startsWith("voice") ? "voice_price" : kind + "_price";
            double price = State.num(country.containsKey(key) ? country.get(key) : p.get(key));
            out.put(kind + "_price", price);
            out.put(kind + "_quantity", price > 0 ? (long) (amount / price) : 0);
        }
        return out;
    }

    /** Makes an invoice for the package; the payment is declined and the invoice kept unpaid (see State.paymentAccepted). */
    private static Object purchase(ApiServer.Req r) {
        Map<String, Object> p = ApiServer.item(r, "packages", "package_id", "package");
        if (r.state.map("credit_card") == null) {
            throw new ApiServer.ApiError(422, "You need to add a credit card to your account before you can recharge.");
        }
        String currency = State.str(r.state.map("currency").get("currency_name_short"));
        Map<String, Object> tx = new LinkedHashMap<>();
        tx.put("invoice_number", "INV-" + r.state.newId());
        tx.put("amount", State.str(p.get("package_price")));
        tx.put("paid", r.state.paymentAccepted ? State.str(p.get("package_price")) : "0");
        tx.put("currency", currency);
        tx.put("date", String.valueOf(State.now()));
        tx.put("status", r.state.paymentAccepted ? "paid" : "unpaid");
        r.state.items("transactions").add(0, tx);
        if (!r.state.paymentAccepted) {
            throw new ApiServer.ApiError(402, "The card payment was declined: invoice " + tx.get("invoice_number")
                    + " for " + tx.get("amount") + " " + currency + " stays unpaid.");
        }
        r.state.setBalance(r.state.balance() + State.num(p.get("package_price")));
        return new ApiServer.Reply("The payment was received.", tx);
    }
}
