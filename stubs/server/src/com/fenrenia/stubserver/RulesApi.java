// Stands in for the app's REST server in tests: email-to-SMS addresses, stripped strings, inbound and receipt rules.
package com.fenrenia.stubserver;

final class RulesApi {

    private RulesApi() {
    }

    static void register(ApiServer api) {
        api.collection("/v3/sms/email-sms", "email_sms", "email_address_id", "email address",
                new String[]{"email_address"}, "email_address", "from");
        api.collection("/v3/sms/email-sms-stripped-strings", "stripped_strings", "rule_id", "stripped string",
                new String[]{"strip_string"}, "strip_string");
        api.collection("/v3/automations/sms/inbound", "inbound_rules", "inbound_rule_id", "inbound rule",
                new String[]{"rule_name", "action", "action_address"}, "rule_name", "action_address");
        api.collection("/v3/automations/sms/receipts", "sms_receipt_rules", "receipt_rule_id", "delivery report rule",
                new String[]{"rule_name", "action", "action_address"}, "rule_name", "action_address");
        api.collection("/v3/automations/voice/receipts", "voice_receipt_rules", "receipt_rule_id",
                "voice delivery report rule", new String[]{"rule_name", "action", "action_address"},
                "rule_name", "action_address");
    }
}
