package com.viterbi.common.entitys;

/**
 * Replacement for the app framework's request failure: the HTTP status (or -1 when no answer came)
 * and its message.
 */
public class APIException extends Exception {
    private final int code;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
