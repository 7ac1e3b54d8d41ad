package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's SpeechError: the error a synthesis ends with (null when it ends well).
 */
public class SpeechError extends Exception {

    /**
     * There is no getErrorCode here, unlike iFlytek's SpeechError.
     */
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
