/*
 * Presenter for the forgot-username screen. It fetches the country list from the Repository, keeps
 * it so spinner positions can be mapped back to a Country, and uses libphonenumber to give the
 * view an example number hint for the chosen region. sendLink validates the input for the chosen
 * type, builds a request map and hands it to Repository.forgotUsername; every asynchronous
 * callback checks view.isActive before updating the view. Countries must have loaded and one been
 * selected before a phone request can go out.
 */
package com.fenrenia.ui.forget_username;

import android.util.Log;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.Country;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForgetUsernamePresenter implements ForgetUsernameContract.Presenter {
    private final Repository mRepository;
    private PreferenceUtil preferenceUtil;
    private static final String TAG = "ForgetUsernamePresenter";
    private ForgetUsernameContract.View view;

    /**
     * Replaced wholesale on each successful load; its order defines the positions the view reports
     * back through onCountrySelected.
     */
    private List<Country> countriesList=new ArrayList<>();
    /**
     * Stays null until the user picks a country; the phone branch of sendLink needs it.
     */
    private Country selectedCountry=null;

    public ForgetUsernamePresenter(ForgetUsernameContract.View view, Repository repository, PreferenceUtil preferenceUtil){
        mRepository=repository;
        this.preferenceUtil=preferenceUtil;
        this.view=view;
        // Registers itself with the view here, so the presenter must be built before the fragment
        // creates its view.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendLink(int type, String value) {
        if(type==ForgetUsernameFragment.TYPE_PHONE){
            if(value!=null && !value.trim().isEmpty()){
                // With no country selected, the phone request is skipped and no message is shown.
                if(selectedCountry!=null){
                    try {
                        view.displayProgress(true);
                        // The input is checked against the selected region's code; a null result
                        // takes the invalid-number branch and nothing is sent.
                        String validNumber= Util.getValidNumber(value, selectedCountry.getCode());
                        if(validNumber!=null){
                            HashMap<String,Object> map=new HashMap<>();
                            // The request carries the checked number, not the raw text, plus the
                            // region code it was checked against.
                            map.put("phone_number", validNumber);
                            map.put("country", selectedCountry.getCode());

                            mRepository.forgotUsername(map, new DataSource.GetResponseCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse data) {
                                    if(view.isActive()) {
                                        view.displayProgress(false);
                                        view.showMessage(data.getResponseMsg());
                                    }
                                }

                                @Override
                                public void onFailed(int statusCode, String msg) {
                                    if(view.isActive()) {
                                        view.showMessage(msg);
                                        view.displayProgress(false);
                                    }
                                }
                            });
                        }else {
                            view.showMessage("The mobile is not a valid number");
                            view.displayProgress(false);
                        }
                    } catch (Exception e) {
                        view.showMessage("Failure...");
                        view.displayProgress(false);
                        e.printStackTrace();
                    }
                }
            }else {
                view.showMessage("No phone number provided");
            }
        }else if(type==ForgetUsernameFragment.TYPE_EMAIL){
            if(value!=null && !value.trim().isEmpty()){
                view.displayProgress(true);

                HashMap<String,Object> map=new HashMap<>();
                // The email is sent as typed; the trim above only rejects blank input, so
                // surrounding spaces are kept in the request.
                map.put("email", value);
                mRepository.forgotUsername(map, new DataSource.GetResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if(view.isActive()) {
                            view.displayProgress(false);
                            view.showMessage(data.getResponseMsg());
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        if(view.isActive()) {
                            view.showMessage(msg);
                            view.displayProgress(false);
                        }
                    }
                });

            }else {
                view.showMessage("No email address provided");
            }
        }
    }

    @Override
    public void getCountries() {
        mRepository.getCountries(new DataSource.GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> countries) {
                // A null list is ignored, leaving any previous countries in place. Names are built
                // in list order so spinner position i maps to countriesList.get(i).
                if(countries!=null){
                    countriesList =countries;
                    List<String> countryNames=new ArrayList<>();
                    for(int i = 0; i< countriesList.size(); i++){
                        countryNames.add(countriesList.get(i).getValue());
                    }
                    if(view.isActive())
                        view.showCountries(countryNames);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                if(view.isActive())
                    view.showMessage(error);
            }
        });
    }

    @Override
    public void onCountrySelected(int position) {
        // position comes straight from the country spinner and indexes the list loaded in
        // getCountries.
        selectedCountry=countriesList.get(position);

        // getExampleNumber returns null for a region it has no data for; otherwise the example is
        // formatted as E.164, a plus sign, country calling code and national number with no
        // spaces, and shown as the input hint.
        Phonenumber.PhoneNumber sampleNumber=PhoneNumberUtil.getInstance().getExampleNumber(selectedCountry.getCode());
        if(sampleNumber!=null){
            String number=PhoneNumberUtil.getInstance().format(sampleNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            Log.d(TAG, "onCountrySelected: "+number);
            view.setHintForInputNumber(number);
        }else {
            view.setHintForInputNumber(null);
        }


    }
}
