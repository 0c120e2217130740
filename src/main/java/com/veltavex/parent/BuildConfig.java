package com.veltavex.parent;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.tamedu.parent";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "traklink";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String VERSION_NAME = "1.6.1";
    public static final int VERSION_CODE = 10;
}
