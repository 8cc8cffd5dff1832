/*
 * Holds one transaction record as five strings (id, category, amount, date and time), filled
 * through setters and read back through getters, with no parsing, validation or other logic in
 * between.
 */
package com.mirinix.cashapp.makemoneycashapp;

/**
 * One transaction row as Constant.dispaly reads it from the tranjection table.
 */
public class CoinData {
    /**
     * Each field is null until its setter runs, and the amount stays text, so a caller that needs
     * a number has to parse it.
     */
    private String id;
    private String mainCart;
    private String amount;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCart() {
        return mainCart;
    }

    public void setMainCart(String mainCart) {
        this.mainCart = mainCart;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
