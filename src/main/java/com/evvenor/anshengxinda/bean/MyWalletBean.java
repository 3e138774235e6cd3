/*
 * Wraps the wallet transaction list: msg and status as text, then obj.records, where each record
 * names a transaction with its time and amount. The three record fields are all strings. The
 * record is not Serializable, so it cannot be put whole into an Intent extra the way the
 * Serializable records in this package can.
 */
package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Wallet transactions, for the list screen of HttpSetUitl.MY_WALLET_LIST
 * (/ebaoan/mywallet/listing): status "200", msg, and obj.records.
 */
public class MyWalletBean {

    private String msg;
    private ObjBean obj;
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Page block of the response; only its record list is read.
     */
    public static class ObjBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Held as the server gives it; the bean does no parsing or formatting of the time.
             */
            private String tradinghours;
            /**
             * Text, not a number: summing or comparing amounts needs a parse, e.g. new
             * BigDecimal("12.50"), which throws NumberFormatException on text that is not a
             * number; a missing key gives null.
             */
            private String transactionamount;
            private String transactionname;

            public String getTradinghours() {
                return tradinghours;
            }

            public void setTradinghours(String tradinghours) {
                this.tradinghours = tradinghours;
            }

            public String getTransactionamount() {
                return transactionamount;
            }

            public void setTransactionamount(String transactionamount) {
                this.transactionamount = transactionamount;
            }

            public String getTransactionname() {
                return transactionname;
            }

            public void setTransactionname(String transactionname) {
                this.transactionname = transactionname;
            }
        }
    }
}
