/*
 * Carries three money figures, all as Strings, so nothing here checks or parses them and callers
 * must convert before doing arithmetic.
 */
package com.prirevo.app.bean;

import java.io.Serializable;

public class GrabTotalAndWalletBean implements Serializable {

    /**
     * walletTotal : 钱包余额
     * finishAmount : 已完成订单金额
     * awaitAmount : 待提现金额
     */

    private String walletTotal;
    /**
     * Each of these three fields stays null until its setter is called.
     */
    private String finishAmount;
    private String awaitAmount;

    public String getWalletTotal() {
        return walletTotal;
    }

    public void setWalletTotal(String walletTotal) {
        this.walletTotal = walletTotal;
    }

    public String getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(String finishAmount) {
        this.finishAmount = finishAmount;
    }

    public String getAwaitAmount() {
        return awaitAmount;
    }

    public void setAwaitAmount(String awaitAmount) {
        this.awaitAmount = awaitAmount;
    }
}
