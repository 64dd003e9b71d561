package com.fenrenia;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrenia.model.Country;
import com.fenrenia.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's stored settings: the signed-in account (as JSON), its credentials, the country list,
 * the one-time campaign hint flag and the API base address.
 */
public class PreferenceUtil {

    private static final String PREFERENCES_NAME = "fenrenia";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_COUNTRIES = "countries";
    private static final String KEY_SMS_CAMPAIGN_HINT = "show_hint_sms_campaign";
    private static final String KEY_BASE_URL = "api_base_url";

    private static PreferenceUtil instance;

    private final SharedPreferences preferences;
    private final String defaultBaseUrl;
    private final Gson gson = new Gson();

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        defaultBaseUrl = context.getString(R.string.api_base_url);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Null when no account is stored.
     */
    public User getAccount() {
        return gson.fromJson(preferences.getString(KEY_ACCOUNT, null), User.class);
    }

    public void saveAccount(User user) {
        preferences.edit().putString(KEY_ACCOUNT, gson.toJson(user)).apply();
    }

    /**
     * Forgets the account and the credentials, so that the start asks to sign in again.
     */
    public void signOut() {
        preferences.edit().remove(KEY_ACCOUNT).remove(KEY_USERNAME).remove(KEY_PASSWORD).apply();
    }

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public void saveUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void savePassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * Null when no list is stored.
     */
    public List<Country> getCountries() {
        return gson.fromJson(preferences.getString(KEY_COUNTRIES, null), new TypeToken<List<Country>>() {
        }.getType());
    }

    public void saveCountries(List<Country> countries) {
        preferences.edit().putString(KEY_COUNTRIES, gson.toJson(countries)).apply();
    }

    /**
     * The code of the stored country with this name, or null.
     */
    public String getCountryByName(String name) {
        Country country = findCountry(name, false);
        return country == null ? null : country.getCode();
    }

    /**
     * The name of the stored country with this code, or null.
     */
    public String getCountryByCode(String code) {
        Country country = findCountry(code, true);
        return country == null ? null : country.getValue();
    }

    private Country findCountry(String key, boolean byCode) {
        List<Country> countries = getCountries();
        if (countries != null && key != null) {
            for (Country country : countries) {
                if (key.equalsIgnoreCase(byCode ? country.getCode() : country.getValue())) {
                    return country;
                }
            }
        }
        return null;
    }

    public boolean toShowHintForSmsCampaign() {
        return preferences.getBoolean(KEY_SMS_CAMPAIGN_HINT, true);
    }

    public void setToShowHintForSmsCampaign(boolean show) {
        preferences.edit().putBoolean(KEY_SMS_CAMPAIGN_HINT, show).apply();
    }

    /**
     * The API base address; the resource api_base_url until one is set.
     */
    public String getBaseUrl() {
        return preferences.getString(KEY_BASE_URL, defaultBaseUrl);
    }

    public void setBaseUrl(String baseUrl) {
        preferences.edit().putString(KEY_BASE_URL, baseUrl).apply();
    }
}
