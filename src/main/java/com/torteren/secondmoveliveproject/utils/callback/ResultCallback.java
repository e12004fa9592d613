package com.torteren.secondmoveliveproject.utils.callback;

/**
 * Told whether a service finished setting up.
 */
public class ResultCallback {
    public void initSucess() {
    }

    public void initFail() {
    }
}
