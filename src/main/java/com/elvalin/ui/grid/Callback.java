package com.elvalin.ui.grid;

/**
 * Reports whether a save finished.
 */
public interface Callback {

    void onSuccess();

    void onFailed();
}
