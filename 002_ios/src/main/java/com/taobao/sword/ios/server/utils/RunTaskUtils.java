/*
 * Adds a TaskInfo to the shared TaskQueue singleton, then blocks the calling thread and polls
 * every 10 ms until a result for the returned action id appears or the deadline passes. Results
 * are only read here and are posted elsewhere.
 */
package com.taobao.sword.ios.server.utils;

import com.taobao.sword.ios.task.TaskInfo;
import com.taobao.sword.ios.task.TaskQueue;
import com.taobao.sword.ios.task.TaskResult;

import java.util.concurrent.TimeUnit;

/**
 * simulator Task Run Utils
 * 
 */
public class RunTaskUtils {
	public static TaskResult runTask(Integer runId, TaskInfo taskInfo) {
		return runTask(runId, taskInfo, 0);
	}

	public static TaskResult runTask(Integer runId, TaskInfo taskInfo,
			int timeout) {
		// Values below 1, including the 0 passed by the shorter overload, become 60 seconds; a
		// timeout of 5 sets the deadline 5000 ms from now.
		if (timeout < 1) {
			// 默认超时时间为60s
			timeout = 60;
		}
		taskInfo.setCreateTime(System.currentTimeMillis());
		Long actionId = TaskQueue.getInstance().addTask(runId, taskInfo);
		System.out.println("add task : ->" + taskInfo.getActionName() + " "
				+ taskInfo.getContext());
		// 等待执行，直到超时才执行完毕或得不到返回则抛出异常。
		TaskResult taskResult = null;
		long timeoutTime = System.currentTimeMillis() + timeout * 1000;
		while (null == (taskResult = TaskQueue.getInstance().getResult(actionId))) {
			if (System.currentTimeMillis() > timeoutTime) {
				throw new RuntimeException("自动化执行任务超时，超时时间为" + timeout + "秒");
			}
			// Interrupts are ignored, so polling continues until a result arrives or the timeout
			// exception is thrown.
			try {
				TimeUnit.MILLISECONDS.sleep(10);
			} catch (InterruptedException ignored) {
			}
		}
		return taskResult;
	}
}
