/*
 * Holds an immutable tab entry pairing a material name with its materialId. The constructor takes
 * the name first and the id second.
 */
package com.prirevo.app.bean;

public class TaoBaoIndexTabBean {

    private String materialName;
    private String materialId;

    public TaoBaoIndexTabBean(String materialName, String materialId) {
        this.materialName = materialName;
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialId() {
        return materialId;
    }
}
