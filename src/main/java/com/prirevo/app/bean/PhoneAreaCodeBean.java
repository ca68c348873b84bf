/*
 * Country name and dialing code pair.
 */
package com.prirevo.app.bean;

public class PhoneAreaCodeBean {

    private String countryChinese;
    private String countryCode;

    /**
     * Sets only the code; countryChinese stays null for instances built here.
     */
    public PhoneAreaCodeBean(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryChinese() {
        return countryChinese;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
