package com.garriro.race2.util;

/**
 * Told how far a timed fill has gone: the fraction done from 0 to 1, and the milliseconds elapsed.
 */
public interface ProgressListener {

    void onProgress(float fraction, long elapsed);
}
