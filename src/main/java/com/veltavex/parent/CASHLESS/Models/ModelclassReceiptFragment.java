/*
 * Holds one receipt line (item name, unit price, quantity and line total) as a mutable value with
 * public getters and setters and no other logic.
 */
package com.veltavex.parent.CASHLESS.Models;

public class ModelclassReceiptFragment {

    String wallet_receipt_item_name;
    Double wallet_receipt_price;
    /**
     * Quantity is kept as text, so any numeric use needs parsing by the caller.
     */
    String wallet_receipt_quantity;
    /**
     * The total is stored independently of price and quantity; nothing here derives or
     * recalculates it.
     */
    Double wallet_receipt_total;

    /**
     * Assigns all four values as given, with no validation, so any of them may be null.
     */
    public ModelclassReceiptFragment(String wallet_receipt_item_name, Double wallet_receipt_price, String wallet_receipt_quantity, Double wallet_receipt_total) {
        this.wallet_receipt_item_name = wallet_receipt_item_name;
        this.wallet_receipt_price = wallet_receipt_price;
        this.wallet_receipt_quantity = wallet_receipt_quantity;
        this.wallet_receipt_total = wallet_receipt_total;
    }

    public String getWallet_receipt_item_name() {
        return wallet_receipt_item_name;
    }

    public void setWallet_receipt_item_name(String wallet_receipt_item_name) {
        this.wallet_receipt_item_name = wallet_receipt_item_name;
    }

    /**
     * Returns a boxed Double, so unboxing a null price throws NullPointerException.
     */
    public Double getWallet_receipt_price() {
        return wallet_receipt_price;
    }

    public void setWallet_receipt_price(Double wallet_receipt_price) {
        this.wallet_receipt_price = wallet_receipt_price;
    }

    public String getWallet_receipt_quantity() {
        return wallet_receipt_quantity;
    }

    public void setWallet_receipt_quantity(String wallet_receipt_quantity) {
        this.wallet_receipt_quantity = wallet_receipt_quantity;
    }

    public Double getWallet_receipt_total() {
        return wallet_receipt_total;
    }

    public void setWallet_receipt_total(Double wallet_receipt_total) {
        this.wallet_receipt_total = wallet_receipt_total;
    }
}
