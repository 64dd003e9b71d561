/*
 * Maps a "data" object holding a package list and one Currency, both matched by field name, with
 * no paging fields.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Currency;

import java.util.List;

public class GetPackagesResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Written fully qualified because a bare Package would resolve to java.lang.Package.
         */
        List<com.fenrenia.model.Package> packages;
        Currency currency;

        public List<com.fenrenia.model.Package> getPackages() {
            return packages;
        }

        public Currency getCurrency() {
            return currency;
        }
    }
}
