/*
 * Holds one SMS campaign as parsed from JSON, with every field mapped by @SerializedName and a
 * getter and setter for each; toString prints all fields under their JSON key names. Numeric ids
 * are ints, so Gson reads them as numbers, and two fields are typed Object so they can take any
 * JSON value.
 */
package com.fenrenia.model;

import com.google.gson.annotations.SerializedName;

public class SmsCampaign {

    /**
     * An int field stays 0 when the key is missing, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("list_id")
    private int listId;

    @SerializedName("ip_address")
    private String ipAddress;

    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a List, a map for an object, or null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("source")
    private Object source;

    /**
     * The leading underscore is part of the JSON key; the getter and setter drop it from their
     * names.
     */
    @SerializedName("_total_count")
    private int _totalCount;

    @SerializedName("body")
    private String body;

    /**
     * Like source, an Object whose runtime type follows the JSON; a number such as 7 arrives as
     * the Double 7.0.
     */
    @SerializedName("custom_string")
    private Object customString;

    @SerializedName("schedule")
    private String schedule;

    @SerializedName("date_added")
    private String dateAdded;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("name")
    private String name;

    @SerializedName("subaccount_id")
    private int subaccountId;

    @SerializedName("from")
    private String from;

    @SerializedName("sms_campaign_id")
    private int smsCampaignId;

    @SerializedName("status")
    private String status;

    public void setListId(int listId){
        this.listId = listId;
    }

    public int getListId(){
        return listId;
    }

    public void setIpAddress(String ipAddress){
        this.ipAddress = ipAddress;
    }

    public String getIpAddress(){
        return ipAddress;
    }

    public void setSource(Object source){
        this.source = source;
    }

    public Object getSource(){
        return source;
    }

    public void setTotalCount(int totalCount){
        this._totalCount = totalCount;
    }

    public int getTotalCount(){
        return _totalCount;
    }

    public void setBody(String body){
        this.body = body;
    }

    public String getBody(){
        return body;
    }

    public void setCustomString(Object customString){
        this.customString = customString;
    }

    public Object getCustomString(){
        return customString;
    }

    public void setSchedule(String schedule){
        this.schedule = schedule;
    }

    public String getSchedule(){
        return schedule;
    }

    public void setDateAdded(String dateAdded){
        this.dateAdded = dateAdded;
    }

    public String getDateAdded(){
        return dateAdded;
    }

    public void setUserId(int userId){
        this.userId = userId;
    }

    public int getUserId(){
        return userId;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setSubaccountId(int subaccountId){
        this.subaccountId = subaccountId;
    }

    public int getSubaccountId(){
        return subaccountId;
    }

    public void setFrom(String from){
        this.from = from;
    }

    public String getFrom(){
        return from;
    }

    public void setSmsCampaignId(int smsCampaignId){
        this.smsCampaignId = smsCampaignId;
    }

    public int getSmsCampaignId(){
        return smsCampaignId;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    /**
     * Labels each value with its JSON key and wraps it in quotes, so an id of 12 prints as
     * sms_campaign_id = '12' and a null name as name = 'null'; the prefix is "DataItem", not the
     * class name.
     */
    @Override
    public String toString(){
        return
                "DataItem{" +
                        "list_id = '" + listId + '\'' +
                        ",ip_address = '" + ipAddress + '\'' +
                        ",source = '" + source + '\'' +
                        ",_total_count = '" + _totalCount + '\'' +
                        ",body = '" + body + '\'' +
                        ",custom_string = '" + customString + '\'' +
                        ",schedule = '" + schedule + '\'' +
                        ",date_added = '" + dateAdded + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",name = '" + name + '\'' +
                        ",subaccount_id = '" + subaccountId + '\'' +
                        ",from = '" + from + '\'' +
                        ",sms_campaign_id = '" + smsCampaignId + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
