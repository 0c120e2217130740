package com.veltavex.parent.paymentgateways.paymentutils;

/**
 * One PayFort payment: what the screen asks for (amount in the currency's smallest unit,
 * command, currency, e-mail, language, reference, device) and what the gateway answers
 * (token, fort id, message).
 */
public class PayFortData {

    /**
     * In the currency's smallest unit: 10.50 in a two-decimal currency is 1050.
     */
    public int amount;
    public String command;
    public String currency;
    public String customerEmail;
    public String language;
    public String merchantReference;
    public String deviceId;
    /**
     * The next three are filled by PayFortPayment from the gateway's answers.
     */
    public String sdkToken;
    public String fortId;
    public String responseMessage;

    @Override
    public String toString() {
        // Leaves out the e-mail, the device id and the SDK token, so a logged PayFortData carries
        // none of them.
        return "PayFortData{amount=" + amount + ", command=" + command + ", currency=" + currency
                + ", merchantReference=" + merchantReference + ", fortId=" + fortId
                + ", responseMessage=" + responseMessage + "}";
    }
}
