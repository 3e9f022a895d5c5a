package com.garriro.race2.codec;

/**
 * The code hides its texts behind this call; no decoding is done here: the data comes back
 * unchanged and the key is not used.
 */
public class TextDecoder {

    public static String decode(String key, String data) {
        return data;
    }
}
