/*
 * Read-only record of a package's price and quantity fields, one getter per field with no
 * conversion. Nothing in the class assigns the fields, so each holds its Java default (null, 0 or
 * 0.0) until filled from outside, for example by reflection-based deserialization matching the
 * snake_case names.
 */
package com.fenrenia.model;

public class Package {

    private String package_id;

    /**
     * The package price is a String while every per-item price below is a double, so comparing
     * them needs parsing first.
     */
    private String package_price;

    /**
     * Doubles can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004, so sums of
     * these prices may need rounding for display.
     */
    private double sms_price;

    private int sms_quantity;

    private double voice_mobile_price;

    private int voice_mobile_quantity;

    private double voice_landline_price;

    private int voice_landline_quantity;

    private double fax_price;

    private int fax_quantity;

    private double email_price;

    private int email_quantity;

    private double post_letter_black_price;

    private double post_letter_colour_price;

    private double post_page_black_price;

    private double post_page_colour_price;

    /**
     * Letter quantities exist for black and colour, while the page prices have no quantity field
     * of their own.
     */
    private int post_letter_black_quantity;

    private int post_letter_colour_quantity;

    private double post_direct_mail_dl_price;

    private double post_direct_mail_a5_price;

    private int post_direct_mail_min_quantity;

    private double postcard_price;

    /**
     * Unlike the other quantities this one is a double, and getPostcardQuantity returns it as
     * such, so callers expecting a whole number must cast or round.
     */
    private double postcard_quantity;

    public String getPackageId(){
        return this.package_id;
    }

    public String getPackagePrice(){
        return this.package_price;
    }

    public double getSmsPrice(){
        return this.sms_price;
    }

    public int getSmsQuantity(){
        return this.sms_quantity;
    }

    public double getVoiceMobilePrice(){
        return this.voice_mobile_price;
    }

    public int getVoiceMobileQuantity(){
        return this.voice_mobile_quantity;
    }

    public double getVoiceLandlinePrice(){
        return this.voice_landline_price;
    }

    public int getVoiceLandlineQuantity(){
        return this.voice_landline_quantity;
    }

    public double getFaxPrice(){
        return this.fax_price;
    }

    public int getFaxQuantity(){
        return this.fax_quantity;
    }

    public double getEmailPrice(){
        return this.email_price;
    }

    public int getEmailQuantity(){
        return this.email_quantity;
    }

    public double getPostLetterBlackPrice(){
        return this.post_letter_black_price;
    }

    public double getPostLetterColourPrice(){
        return this.post_letter_colour_price;
    }

    public double getPostPageBlackPrice(){
        return this.post_page_black_price;
    }

    public double getPostPageColourPrice(){
        return this.post_page_colour_price;
    }

    public int getPostLetterBlackQuantity(){
        return this.post_letter_black_quantity;
    }

    public int getPostLetterColourQuantity(){
        return this.post_letter_colour_quantity;
    }

    public double getPostDirectMailDlPrice(){
        return this.post_direct_mail_dl_price;
    }

    public double getPostDirectMailA5Price(){
        return this.post_direct_mail_a5_price;
    }

    public int getPostDirectMailMinQuantity(){
        return this.post_direct_mail_min_quantity;
    }

    public double getPostcardPrice(){
        return this.postcard_price;
    }

    public double getPostcardQuantity(){
        return this.postcard_quantity;
    }

}
