/*
 * Unchecked subtype of SwordException, so a handler for SwordException also catches it; each
 * constructor passes its message and cause straight to the parent.
 */
package com.taobao.sword.ios.exception;

public class SwordIOSException extends SwordException {

    private static final long serialVersionUID = -3013194414874008677L;

    public SwordIOSException() {
    }

    public SwordIOSException(String message, Throwable cause) {
        super(message, cause);
    }

    public SwordIOSException(String message) {
        super(message);
    }

    public SwordIOSException(Throwable cause) {
        super(cause);
    }
}
