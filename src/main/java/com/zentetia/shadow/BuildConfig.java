package com.zentetia.shadow;

final public class BuildConfig {
    public final static boolean DEBUG = false;
}
