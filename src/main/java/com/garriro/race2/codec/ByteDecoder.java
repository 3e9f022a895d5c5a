package com.garriro.race2.codec;

/**
 * The code hides its texts behind this call; no decoding is done here: the input comes back as
 * its bytes, unchanged.
 */
public class ByteDecoder {

    public static byte[] decode(String data) {
        return data.getBytes();
    }
}
