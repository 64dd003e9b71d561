/*
 * Reads the JSON "data" array of timezone strings into a list, which getTimezones returns as it
 * is.
 */
package com.fenrenia.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTimezonesResponse extends BaseResponse {

    @SerializedName("data")
    private List<String> timezones;

    public List<String> getTimezones() {
        return timezones;
    }
}
