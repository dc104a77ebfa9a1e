package com.taobao.sword.ios.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TaskQueueTest {

	private TaskInfo task(String actionName) {
		TaskInfo taskInfo = new TaskInfo();
		taskInfo.setActionName(actionName);
		return taskInfo;
	}

	@Test
	public void tasksComeOutInOrderPerRun() {
		TaskQueue queue = TaskQueue.getInstance();
		TaskInfo first = task("first");
		TaskInfo other = task("other");
		TaskInfo second = task("second");
		Long firstId = queue.addTask(1001, first);
		queue.addTask(1002, other);
		Long secondId = queue.addTask(1001, second);

		assertEquals(firstId, first.getActionId());
		assertEquals(firstId + 2, secondId.longValue());
		assertSame(first, queue.getTask(1001));
		assertSame(second, queue.getTask(1001));
		assertNull(queue.getTask(1001));
		assertSame(other, queue.getTask(1002));
		assertNull(queue.getTask(1003));
	}

	@Test
	public void aResultIsHandedOutOnce() {
		TaskQueue queue = TaskQueue.getInstance();
		Long actionId = queue.addTask(1004, task("name"));
		assertNull(queue.getResult(actionId));

		TaskResult result = new TaskResult();
		result.setActionId(actionId);
		queue.addResult(result);
		assertSame(result, queue.getResult(actionId));
		assertNull(queue.getResult(actionId));
	}
}
