/*
 * Serializable result of an update check, read with Gson. Each annotated field takes its value
 * from either of its two JSON keys, and fields without an annotation use their own names as keys.
 * It carries the version name and number, last forced version, download link, force flag, change
 * details, an icon-badge state and the values vx, originId and originPath. Getters and setters
 * read and write the fields directly.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检查更新
 */

public class UpdateBean implements Serializable {


    //last_force_version
    @SerializedName(value = "lastForceVersion", alternate = "last_force_version")
    private String lastForceVersion;
    //    对应的版本名称
    //version_name
    @SerializedName(value = "versionName", alternate = "version_name")
    private String versionName;
    //    版本
    private String version;
    //    下载地址
    private String link;
    //    是否强制更新 1强制更新  0不强制更新
    //force_upgrade
    @SerializedName(value = "force_upgrade", alternate = "forceUpgrade")
    private int force_upgrade;

    //检查到新版本 图标上显示的标志
    private boolean state;

    //更新内容
    private String detail;
    /**
     * Has no annotation, so it maps from the key vx and stays 0 when that key is absent.
     */
    private int vx;
    /**
     * On reading, Gson accepts either origin_id or originId. On writing, it uses origin_id, the
     * value name; originPath below follows the same pattern.
     */
    @SerializedName(value = "origin_id", alternate = "originId")
    private String originId;
    @SerializedName(value = "origin_path", alternate = "originPath")
    private String originPath;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getLastForceVersion() {
        return lastForceVersion;
    }

    public void setLastForceVersion(String lastForceVersion) {
        this.lastForceVersion = lastForceVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * When force_upgrade is missing from the JSON, the int stays 0, which the field comment marks
     * as not forced.
     */
    public int getForce_upgrade() {
        return force_upgrade;
    }

    public void setForce_upgrade(int force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getVx() {
        return vx;
    }

    public void setVx(int vx) {
        this.vx = vx;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }
}
