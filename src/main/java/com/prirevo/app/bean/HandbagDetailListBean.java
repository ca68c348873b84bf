/*
 * Holds one page of history records and a total as text. Each record has an addOrCut marker and
 * two change values, packageNumber and actualOwnUserNumber, each beside its own running total. It
 * also holds historyTypeName and createdAt.
 */
package com.prirevo.app.bean;

import java.util.List;

public class HandbagDetailListBean {

    private String total;
    private List<RecordsDTO> records;

    public String getTotal() {
        return total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {

        private String addOrCut;
        private String packageNumber;
        private String createdAt;
        private String historyTypeName;
        /**
         * Each running total sits next to the change it follows: totalPackageNumber with
         * packageNumber, and totalActualOwnUserNumber with actualOwnUserNumber. Nothing here
         * recomputes them.
         */
        private String totalPackageNumber;
        private String actualOwnUserNumber;
        private String totalActualOwnUserNumber;

        public String getAddOrCut() {
            return addOrCut;
        }

        public String getPackageNumber() {
            return packageNumber;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getHistoryTypeName() {
            return historyTypeName;
        }

        public String getTotalPackageNumber() {
            return totalPackageNumber;
        }

        public String getActualOwnUserNumber() {
            return actualOwnUserNumber;
        }

        public String getTotalActualOwnUserNumber() {
            return totalActualOwnUserNumber;
        }
    }
}
