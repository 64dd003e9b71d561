/*
 * Reads the token string inside the JSON "data" object of a credit-card update reply.
 */
package com.fenrenia.model.response;

public class UpdateCreditCardResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        String token;

        public String getToken() {
            return token;
        }
    }
}
