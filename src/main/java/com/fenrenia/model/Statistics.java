/*
 * Holds statistics parsed from JSON: a Currency under "_currency", a list of Stat entries under
 * "stats", each with a date string, and a Total. Both Stat and Total nest the same Inbound,
 * Outbound and Bounced counters, and only Outbound carries a price.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Statistics {

    @SerializedName("_currency")
    private Currency currency;

    @SerializedName("stats")
    private List<Stat> stat;

    /**
     * No annotation, so the "total" key maps by field name; likewise the inner classes' fields
     * match keys such as "count" and "price".
     */
    private Total total;

    public Total getTotal() {
        return total;
    }

    /**
     * Returns the list as stored, null if "stats" was absent.
     */
    public List<Stat> getStat(){ return stat; }

    public Currency getCurrency() { return currency; }

    public class Inbound {

        int count;

        public int getCount(){ return count; }

    }

    public class Outbound {

        int count;
        double price;

        public int getCount(){ return count; }
        public double getPrice(){ return price; }

    }

    public class Bounced {

        int count;

        public int getCount(){ return count; }
    }

    public class Total {

        Inbound inbound;
        Outbound outbound;
        Bounced bounced;

        public Outbound getOutbound() {
            return outbound;
        }

        public Inbound getInbound() {
            return inbound;
        }

        public Bounced getBounced() {
            return bounced;
        }

    }

    public class Stat {

        String date;
        Inbound inbound;
        Outbound outbound;
        Bounced bounced;

        public String getDate(){ return date; }

        public Outbound getOutbound() {
            return outbound;
        }

        public Inbound getInbound() {
            return inbound;
        }

        public Bounced getBounced() {
            return bounced;
        }
    }


}
