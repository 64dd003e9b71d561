/*
 * Gson target for a paged template reply: the outer "data" object holds last_page and an inner
 * "data" array of Template entries.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Template;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTemplatesResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Filled from the JSON key last_page, which matches the field name.
         */
        int last_page;
        @SerializedName("data")
        List<Template> templates;

        public int getLastPage() {
            return last_page;
        }

        public List<Template> getTemplates() {
            return templates;
        }
    }
}
