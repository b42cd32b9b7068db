/*
 * Holds the user's balance and a list of detail rows, each with a description, time, type code and
 * amount.
 */
package bean;

import java.util.List;

/**
 * 我的余额及余额明细
 */
public class AccountBean {
    /**
     * Kept as a String, so any arithmetic needs parsing first.
     */
    private String myBalance;
    private List<BalanceDetailsBean> balanceDetails;

    public String getMyBalance() {
        return myBalance;
    }

    public List<BalanceDetailsBean> getBalanceDetails() {
        return balanceDetails;
    }

    public static class BalanceDetailsBean {
        private String description;
        private String addTime;
        // 1、4 支出；3、98 收入
        private int type;
        private String amount;

        public String getDescription() {
            return description;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }
    }
}
