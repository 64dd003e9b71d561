// Stands in for the app's REST server in tests: SMS campaigns and email campaigns.
package com.fenrenia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CampaignApi {

    private static final String[] HISTORY_COUNTS = {"open_count", "click_count", "hard_bounce_count", "soft_bounce_count"};

    private CampaignApi() {
    }

    static void register(ApiServer api) {
        api.route("GET", "/v3/sms-campaigns", r ->
                ApiServer.page(r, ApiServer.search(r, r.state.items("sms_campaigns"), "name")));
        api.route("POST", "/v3/sms-campaigns/price", r -> {
            Map<String, Object> price = MessagingApi.priced(r.state, messages(r));
            price.put("data", ((List<?>) price.remove("messages")).get(0));
            return price;
        });
        api.route("POST", "/v3/sms-campaigns/send", r -> {
            String name = r.required("name");
            List<Map<String, Object>> messages = messages(r);
            MessagingApi.send(r, messages, "sms_messages");
            Object schedule = messages.get(0).get("schedule");
            Map<String, Object> campaign = new LinkedHashMap<>();
            campaign.put("sms_campaign_id", Long.parseLong(r.state.newId()));
            campaign.put("list_id", Long.parseLong(r.str("list_id")));
            campaign.put("name", name);
            campaign.put("from", r.body.get("from"));
            campaign.put("body", r.body.get("body"));
            campaign.put("schedule", schedule != null ? schedule : messages.get(0).get("date_added"));
            campaign.put("status", schedule != null ? "Scheduled" : "Sent");
            campaign.put("_total_count", messages.size());
            campaign.put("user_id", r.state.account().get("user_id"));
            campaign.put("subaccount_id", Long.parseLong(State.str(r.user.get("subaccount_id"))));
            campaign.put("source", "android");
            campaign.put("date_added", State.now());
            r.state.items("sms_campaigns").add(0, campaign);
            return new ApiServer.Reply("The campaign was created.", campaign);
        });
        api.route("GET", "/v3/email-campaigns", r -> {
            List<Map<String, Object>> campaigns = new ArrayList<>();
            for (Map<String, Object> c : r.state.items("email_campaigns")) campaigns.add(counted(r.state, c));
            return ApiServer.page(r, campaigns);
        });
        api.route("GET", "/v3/email-campaigns/{email_campaign_id}/history", r -> {
            String id = State.str(ApiServer.item(r, "email_campaigns", "email_campaign_id", "email campaign")
                    .get("email_campaign_id"));
            return ApiServer.page(r, history(r.state, id));
        });
    }

    /** One message per contact of the body's list_id. */
    private static List<Map<String, Object>> messages(ApiServer.Req r) {
        r.required("list_id");
        Map<String, Object> in = new LinkedHashMap<>();
        for (String key : new String[]{"list_id", "from", "body", "schedule"}) in.put(key, r.body.get(key));
        in.put("source", "android");
        return MessagingApi.expand(r.state, in, "sms");
    }

    private static List<Map<String, Object>> history(State s, String campaignId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : s.items("email_campaign_history")) {
            if (campaignId.equals(State.str(h.get("email_campaign_id")))) rows.add(h);
        }
        return rows;
    }

    /** The campaign with send, open, click and bounce counts taken from its history. */
    private static Map<String, Object> counted(State s, Map<String, Object> campaign) {
        Map<String, Object> out = new LinkedHashMap<>(campaign);
        List<Map<String, Object>> rows = history(s, State.str(campaign.get("email_campaign_id")));
        out.put("send_count", String.valueOf(rows.size()));
        for (String key : HISTORY_COUNTS) {
            long sum = 0;
            for (Map<String, Object> h : rows) sum += (long) State.num(h.get(key));
            out.put(key, String.valueOf(sum));
        }
        return out;
    }
}
