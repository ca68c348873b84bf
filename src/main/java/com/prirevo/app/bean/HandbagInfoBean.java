/*
 * Combines a wallet part holding packageNumber and actualOwnUserNumber with a rule and a level,
 * each given as an id plus a label.
 */
package com.prirevo.app.bean;

public class HandbagInfoBean {

    private NewBagWalletsPOBean newBagWalletsPO;
    /**
     * The id and label for rule and level arrive as separate strings, and nothing here ties a
     * label to its id. Read both from the same instance to keep them matched.
     */
    private String newBagRuleId;
    private String newBagRuleLabel;
    private String newBagLevelId;
    private String newBagLevelLabel;

    public NewBagWalletsPOBean getNewBagWalletsPO() {
        return newBagWalletsPO;
    }

    public String getNewBagRuleId() {
        return newBagRuleId;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public String getNewBagLevelId() {
        return newBagLevelId;
    }

    public String getNewBagLevelLabel() {
        return newBagLevelLabel;
    }

    public static class NewBagWalletsPOBean {

        private String packageNumber;
        private String actualOwnUserNumber;

        public String getPackageNumber() {
            return packageNumber;
        }

        public String getActualOwnUserNumber() {
            return actualOwnUserNumber;
        }
    }
}
