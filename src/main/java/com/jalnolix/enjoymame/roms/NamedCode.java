/*
 * Pairs a text label with an integer code; only the code is readable.
 */
package com.jalnolix.enjoymame.roms;

public class NamedCode {


    private String label;
    private int code;
    public NamedCode(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
