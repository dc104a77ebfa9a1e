/*
 * Process-wide singleton linking task producers and consumers by session, with results handed back
 * by action id. addTask stamps a task with a fresh id and queues it under its session, getTask
 * polls that queue without waiting, addResult stores the result and drops the pending task, and
 * getResult hands each result out once.
 */
package com.taobao.sword.ios.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicLong;

public class TaskQueue {

    private Map<Integer, LinkedBlockingDeque<TaskInfo>> queueMap = new ConcurrentHashMap<Integer, LinkedBlockingDeque<TaskInfo>>();
    private Map<Long, TaskInfo> taskMap = new ConcurrentHashMap<Long, TaskInfo>();
    private Map<Long, TaskResult> resultMap = new ConcurrentHashMap<Long, TaskResult>();
    private static TaskQueue instance = new TaskQueue();
    /**
     * Starts at 1; getAndIncrement gives every call a distinct id, even across threads.
     */
    private AtomicLong cur = new AtomicLong(1l);

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        return instance;
    }

    public Long addTask(Integer sessionId, TaskInfo taskInfo) {
        Long actionId = cur.getAndIncrement();
        taskInfo.setActionId(actionId);
        LinkedBlockingDeque<TaskInfo> taskQueue = queueMap.get(sessionId);
        if (null == taskQueue) {
            // Calling putIfAbsent and then get leaves a single queue per session when two threads
            // race here.
            queueMap.putIfAbsent(sessionId, new LinkedBlockingDeque<TaskInfo>());
            taskQueue = queueMap.get(sessionId);
        }
        taskQueue.add(taskInfo);
        taskMap.put(taskInfo.getActionId(), taskInfo);
        return actionId;
    }

    public TaskInfo getTask(Integer sessionId) {
        LinkedBlockingDeque<TaskInfo> taskQueue = queueMap.get(sessionId);
        if (null == taskQueue) {
            queueMap.putIfAbsent(sessionId, new LinkedBlockingDeque<TaskInfo>());
            taskQueue = queueMap.get(sessionId);
        }
        return taskQueue.poll();
    }

    public void addResult(TaskResult result) {
        resultMap.put(result.getActionId(), result);
        taskMap.remove(result.getActionId());
    }

    public TaskResult getResult(Long actionId) {
        TaskResult result = resultMap.get(actionId);
        if (null != result) {
            // Removed on read, so asking again for the same id returns null.
            resultMap.remove(actionId);
        }
        return result;
    }
}
