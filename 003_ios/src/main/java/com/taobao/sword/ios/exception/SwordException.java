/*
 * Unchecked base exception for the module, so callers need not declare it; each constructor only
 * forwards its message and cause to RuntimeException.
 */
package com.taobao.sword.ios.exception;

public class SwordException extends RuntimeException {

    private static final long serialVersionUID = -3113194414874008677L;

    public SwordException() {
    }

    public SwordException(String message, Throwable cause) {
        super(message, cause);
    }

    public SwordException(String message) {
        super(message);
    }

    public SwordException(Throwable cause) {
        super(cause);
    }
}
