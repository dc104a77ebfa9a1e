/*
 * Runs CommandUtils against real processes, killing by a command-line key and running shell
 * commands that write heavily to standard error.
 */
package com.taobao.sword.ios.server.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommandUtilsTest {

	@Test
	public void killsEveryProcessThatMatchesTheKey() throws Exception {
		// Two identical sleeps with an unusual duration, so the key matches both of them and
		// nothing else.
		Process first = new ProcessBuilder("sleep", "3171").start();
		Process second = new ProcessBuilder("sleep", "3171").start();
		CommandUtils.killProcess(CommandUtils.getProcessPid("sleep 3171"));
		assertTrue(first.waitFor(5, TimeUnit.SECONDS));
		assertTrue(second.waitFor(5, TimeUnit.SECONDS));
	}

	@Test(timeout = 30000)
	public void aCommandThatFillsStandardErrorStillEnds() {
		// Writes 70000 spaces to standard error before printing done. The 30-second timeout fails
		// the test if the run hangs.
		String[] command = { "sh", "-c", "head -c 70000 /dev/zero | tr '\\0' ' ' >&2; echo done" };
		assertEquals("done", CommandUtils.executeCommand(command));
		assertEquals("[done]", CommandUtils.executeCmd(command).toString());
	}
}
