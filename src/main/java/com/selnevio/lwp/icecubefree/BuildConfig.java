package com.selnevio.lwp.icecubefree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
