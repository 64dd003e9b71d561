/*
 * Unwraps the JSON "data" object of a statistics reply into a Statistics model, next to whatever
 * BaseResponse reads.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.Statistics;
import com.google.gson.annotations.SerializedName;

public class GetStatisticsResponse extends BaseResponse {

    @SerializedName("data")
    private Statistics statistics;

    public Statistics getStatistics() {
        return statistics;
    }
}
