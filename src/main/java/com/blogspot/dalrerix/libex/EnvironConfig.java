package com.blogspot.dalrerix.libex;

/**
 * Environment related constants.
 * 
 */
public final class EnvironConfig {

    /**
     * Newline character used by this library.
     * 
     */
    public static final String ENVIRON_NEWLINE_CHARACTER = "\n";
}
