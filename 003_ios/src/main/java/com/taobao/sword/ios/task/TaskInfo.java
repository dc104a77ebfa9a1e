/*
 * Carries one queued action. Callers leave actionId null, and the queue assigns it when the task
 * is added, as the queue tests show. Results are matched back to the task by that id. params is an
 * untyped Object whose shape depends on the action.
 */
package com.taobao.sword.ios.task;

/**
 * 一个待执行的任务：context 为执行对象（target、application、element、setting、monkey），
 * actionName 为动作名，params 为动作参数。
 */
public class TaskInfo {

    private Long actionId;

    private String context;

    private String actionName;

    private Object params;

    private Long createTime;

    public Long getActionId() {
        return actionId;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
