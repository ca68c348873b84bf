/*
 * Read-only holder of a brand's description, logos string and company name; nothing in this class
 * assigns them.
 */
package com.prirevo.app.bean.model;

public class WalkBrandBean {

    private String brandDescription;
    private String companyLogos;
    private String companyName;

    public String getBrandDescription() {
        return brandDescription;
    }

    public String getCompanyLogos() {
        return companyLogos;
    }

    public String getCompanyName() {
        return companyName;
    }
}
