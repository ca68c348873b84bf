/*
 * Holds two person records from one response. Each record has a nickname, an avatar and an account
 * number, mapped by Gson from the keys named in the @SerializedName annotations. The two nested
 * types have identical fields but are separate classes, so a method written for one does not
 * accept the other. Either record is null when its key is absent from the JSON.
 */
package com.prirevo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudsBuyWdgxListBean implements Serializable {


    /**
     * The annotation value repeats the field name, so renaming the Java field keeps the JSON key
     * unchanged as long as this annotation stays.
     */
    @SerializedName("yjgSupervisorResponseDTO")
    private SupervisorResponseDTO yjgSupervisorResponseDTO;
    @SerializedName("yjgNodeManResponseDTO")
    private NodeManResponseDTO yjgNodeManResponseDTO;

    public SupervisorResponseDTO getYjgSupervisorResponseDTO() {
        return yjgSupervisorResponseDTO;
    }

    public void setYjgSupervisorResponseDTO(SupervisorResponseDTO yjgSupervisorResponseDTO) {
        this.yjgSupervisorResponseDTO = yjgSupervisorResponseDTO;
    }

    public NodeManResponseDTO getYjgNodeManResponseDTO() {
        return yjgNodeManResponseDTO;
    }

    public void setYjgNodeManResponseDTO(NodeManResponseDTO yjgNodeManResponseDTO) {
        this.yjgNodeManResponseDTO = yjgNodeManResponseDTO;
    }

    /**
     * Static and Serializable, so a record can be created on its own and serialized together with
     * the outer object.
     */
    public static class SupervisorResponseDTO implements Serializable{
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        /**
         * Account number as a String; read and written as is.
         */
        @SerializedName("yjgAccountNumber")
        private String yjgAccountNumber;

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }

        public void setYjgAccountNumber(String yjgAccountNumber) {
            this.yjgAccountNumber = yjgAccountNumber;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Same fields, keys and accessors as SupervisorResponseDTO. A change to one usually needs the
     * matching change in the other to keep both mappings aligned.
     */
    public static class NodeManResponseDTO implements Serializable{
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("yjgAccountNumber")
        private String yjgAccountNumber;


        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }

        public void setYjgAccountNumber(String yjgAccountNumber) {
            this.yjgAccountNumber = yjgAccountNumber;
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
