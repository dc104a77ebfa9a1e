/*
 * Tests RunTaskUtils.runTask against the shared TaskQueue singleton. The method queues a task
 * under a run id, then waits up to the given number of seconds for the result that carries the
 * same action id.
 */
package com.taobao.sword.ios.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.ios.task.TaskInfo;
import com.taobao.sword.ios.task.TaskQueue;
import com.taobao.sword.ios.task.TaskResult;

import org.junit.Test;

public class RunTaskUtilsTest {

	@Test
	public void waitsForTheResultOfItsTask() {
		final TaskInfo taskInfo = new TaskInfo();
		taskInfo.setContext("target");
		taskInfo.setActionName("name");
		new Thread() {
			public void run() {
				TaskInfo queued;
				// Spins until runTask has queued the task under run 2001. The action id copied
				// below is the one the queue assigned.
				while ((queued = TaskQueue.getInstance().getTask(2001)) == null) {
					Thread.yield();
				}
				TaskResult result = new TaskResult();
				result.setActionId(queued.getActionId());
				result.setContext("\"iPhone 6\"");
				TaskQueue.getInstance().addResult(result);
			}
		}.start();
		// Run ids 2001 and 2002 are distinct from the ids other tests use, because the queue
		// singleton keeps state between tests.
		TaskResult result = RunTaskUtils.runTask(2001, taskInfo, 5);
		assertEquals(taskInfo.getActionId(), result.getActionId());
		assertEquals("\"iPhone 6\"", result.getContext());
	}

	@Test
	public void timesOutWithoutAResult() {
		long start = System.currentTimeMillis();
		try {
			RunTaskUtils.runTask(2002, new TaskInfo(), 1);
			fail("no result should time out");
		} catch (RuntimeException e) {
			// The timeout message embeds the limit in seconds.
			assertEquals("自动化执行任务超时，超时时间为1秒", e.getMessage());
		}
		long waited = System.currentTimeMillis() - start;
		// The 3000 ms upper bound leaves slack for scheduling while still catching a wait far past
		// the 1-second limit.
		assertTrue("waited " + waited, waited >= 1000 && waited < 3000);
	}
}
