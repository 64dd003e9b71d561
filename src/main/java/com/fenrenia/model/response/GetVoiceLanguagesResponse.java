/*
 * Reads the JSON "data" array into VoiceLanguage models; getLanguages returns that list, or null
 * when the key is absent.
 */
package com.fenrenia.model.response;

import com.fenrenia.model.VoiceLanguage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVoiceLanguagesResponse extends BaseResponse {

    @SerializedName("data")
    private List<VoiceLanguage> languages;

    public List<VoiceLanguage> getLanguages() {
        return languages;
    }
}
