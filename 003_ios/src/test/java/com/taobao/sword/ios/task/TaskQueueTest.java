/*
 * Tests the TaskQueue singleton: tasks leave in first-in order for each run id, a result is handed
 * out once, and concurrent first calls for a new run lose nothing. Each test uses its own run ids
 * because the shared instance keeps state across tests.
 */
package com.taobao.sword.ios.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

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
		// Action ids come from one counter across all runs. The task for run 1002 took the id in
		// between, so the second task for 1001 is two past the first.
		assertEquals(firstId + 2, secondId.longValue());
		assertSame(first, queue.getTask(1001));
		assertSame(second, queue.getTask(1001));
		// An emptied run and a run never used both return null rather than throwing.
		assertNull(queue.getTask(1001));
		assertSame(other, queue.getTask(1002));
		assertNull(queue.getTask(1003));
	}

	@Test
	public void aResultIsHandedOutOnce() {
		TaskQueue queue = TaskQueue.getInstance();
		Long actionId = queue.addTask(1004, task("name"));
		// The lookup is null before any result arrives. Once a result has been read, it is
		// removed.
		assertNull(queue.getResult(actionId));

		TaskResult result = new TaskResult();
		result.setActionId(actionId);
		queue.addResult(result);
		assertSame(result, queue.getResult(actionId));
		assertNull(queue.getResult(actionId));
	}

	@Test
	public void firstCallsForARunAtOnceLoseNoTask() throws Exception {
		final TaskQueue queue = TaskQueue.getInstance();
		final CyclicBarrier barrier = new CyclicBarrier(2);
		// Two thousand unused run ids, so every round hits the first-use path for its run. One
		// barrier serves all rounds because a CyclicBarrier resets after each trip.
		for (int run = 3000; run < 5000; run++) {
			final int runId = run;
			final List<TaskInfo> out = new ArrayList<TaskInfo>();
			final TaskInfo second = task("second");
			// even runs: a first poll beside the first task; odd runs: two first tasks
			Thread other = new Thread() {
				public void run() {
					try {
						barrier.await();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					if (runId % 2 == 0) {
						out.add(queue.getTask(runId));
					} else {
						queue.addTask(runId, second);
					}
				}
			};
			other.start();
			TaskInfo first = task("first");
			// Both threads leave the barrier together, so the racing add and poll, or the two
			// racing adds, overlap as closely as possible.
			barrier.await();
			queue.addTask(runId, first);
			other.join();
			// Drains whatever is left. The other thread has been joined, so nothing more will be
			// added.
			for (TaskInfo taskInfo; (taskInfo = queue.getTask(runId)) != null;) {
				out.add(taskInfo);
			}
			// Even rounds: the first task must come out either from the racing poll or from the
			// drain. Odd rounds: both racing tasks must survive.
			assertTrue("run " + runId, out.contains(first) && (runId % 2 == 0 || out.contains(second)));
		}
	}
}
