package com.jalnolix.enjoymame.log;

public class Logger {
    /**
     * Discards every message, so callers pay only for building the string.
     */
    public static void log(String msg){
        // Logging is a no-op.
    }
}
