/*
 * Bean holding a success flag and a message. success is a primitive, so it reads false until it is
 * set; message stays null until it is set.
 */
package com.taobao.sword.ios.task;

/**
 * 简单应答：是否成功及失败信息。
 */
public class SimpleResopnse {

    private boolean success;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
