/*
 * Payload of bank-card binding details: holder, card number, bank, idNo, memberId and phoneCode.
 */
package com.prirevo.app.bean;

public class BindBankParam {

    private String realName;
    private String bankCardNo;
    private String bankAddress;
    private String openAccount;
    private String bankCode;
    private String bankName;
    private String bankId;
    private String idNo;
    private String memberId;
    private String phoneCode;

    /**
     * Leaves every field null, so it relies on reflective population.
     */
    public BindBankParam() {
    }

    /**
     * All ten parameters are Strings taken by position, so swapping two of them still compiles.
     */
    public BindBankParam(String realName, String bankCardNo, String bankAddress, String openAccount, String bankCode, String bankName, String bankId, String idNo, String memberId, String phoneCode) {
        this.realName = realName;
        this.bankCardNo = bankCardNo;
        this.bankAddress = bankAddress;
        this.openAccount = openAccount;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankId = bankId;
        this.idNo = idNo;
        this.memberId = memberId;
        this.phoneCode = phoneCode;
    }
}
