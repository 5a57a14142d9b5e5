/*
 * Implemented by HttpYy; only addAction carries a value from the caller.
 */
package com.valnetec.sdkyy;

/**
 * The statistics events that the app reports.
 */
public interface Yy {
    void register();

    void runTimes();

    void runDuration();

    void addAction(int action);
}
