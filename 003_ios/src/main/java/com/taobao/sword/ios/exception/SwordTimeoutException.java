/*
 * Sits below SwordIOSException and SwordException, so a handler for either parent also catches it;
 * the constructors only forward their arguments upward.
 */
package com.taobao.sword.ios.exception;

public class SwordTimeoutException extends SwordIOSException {
    private static final long serialVersionUID = 7895652317354314263L;

    public SwordTimeoutException() {
    }

    public SwordTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public SwordTimeoutException(String message) {
        super(message);
    }

    public SwordTimeoutException(Throwable cause) {
        super(cause);
    }
}
