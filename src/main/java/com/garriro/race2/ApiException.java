package com.garriro.race2;

/**
 * A call to the game's server failed: no answer, or an answer that could not be read.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
