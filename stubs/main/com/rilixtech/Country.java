// Small working replacement for the com.rilixtech country code picker (not served by any registry): one country.
package com.rilixtech;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;

    public Country(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /** The lower-case ISO 3166 two-letter code, for example "in". */
    public String getIso() {
        return iso;
    }

    /** The international calling code without the plus, for example "91". */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
