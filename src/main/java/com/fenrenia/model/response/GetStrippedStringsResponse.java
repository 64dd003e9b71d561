/*
 * Models a paged stripped-strings reply: the outer "data" object holds the paging fields and an
 * inner "data" array of StrippedStringModel items.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.StrippedStringModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStrippedStringsResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        int current_page;
        int last_page;
        int per_page;
        int from;
        int to;
        int total;
        String prev_page_url;
        String next_page_url;

        @SerializedName("data")
        List<StrippedStringModel> strippedStrings;

        public List<StrippedStringModel> getStrippedStrings() {
            return strippedStrings;
        }

        public int getLastPage() {
            return last_page;
        }
    }
}
