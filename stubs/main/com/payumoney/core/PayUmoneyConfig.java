// Billing stand-in for PayUmoney's PayUmoneyConfig (the PayUmoney SDK is not served by any registry).
package com.payumoney.core;

public class PayUmoneyConfig {

    private static PayUmoneyConfig instance;
    private boolean exitConfirmationDisabled;

    public static synchronized PayUmoneyConfig getInstance() {
        if (instance == null) {
            instance = new PayUmoneyConfig();
        }
        return instance;
    }

    public void disableExitConfirmation(boolean disable) {
        exitConfirmationDisabled = disable;
    }
}
