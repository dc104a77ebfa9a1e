/*
 * Reply for one task, linked to it by actionId. success is a boxed Boolean, so an unset outcome
 * reads as null rather than false. context keeps the value as text; for example, a string result
 * arrives as "iPhone 6" with its quotes kept.
 */
package com.taobao.sword.ios.task;

/**
 * 任务的执行结果，context 为返回值的JSON文本。
 */
public class TaskResult {

    private Long actionId;

    private Boolean success;

    private String message;

    private String context;

    private Long createTime;

    public Long getActionId() {
        return actionId;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
