/*
 * Gson target for the countries reply; the JSON "data" array becomes the Country list.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Country;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCountriesResponse extends BaseResponse {

    @SerializedName("data")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
