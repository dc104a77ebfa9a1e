/*
 * Defines the exception for an element that cannot be found. It offers the same four constructor
 * forms as SwordIOSException, each passing its arguments straight to the parent.
 */
package com.taobao.sword.ios.exception;

/**
 * 找不到元素时抛出，Waiter 遇到它会继续等待。
 */
public class NotFoundException extends SwordIOSException {

    private static final long serialVersionUID = -2513194414874008677L;

    public NotFoundException() {
    }

    public NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotFoundException(String message) {
        super(message);
    }

    public NotFoundException(Throwable cause) {
        super(cause);
    }
}
