package com.sytera.stickmanstunts;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
