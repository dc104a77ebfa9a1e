/*
 * Checks the local helpers against real processes. It covers how command output is joined, the
 * failure message, killing processes by pid and by name, and RequestParams storing each value as
 * typed JSON under its key.
 */
package com.taobao.sword.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.client.object.RequestParams;
import com.taobao.sword.ios.object.Rect;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LocalHelpersTest {

	@Test(timeout = 30000)
	public void commandOutputIsJoinedAndFailuresCarryStandardError() throws Exception {
		// printf writes one\ntwo\n, and the result joins the lines and drops the trailing newline.
		assertEquals("one\ntwo", CommandUtils.execute("printf", "one\\ntwo\\n"));
		// 70000 spaces on standard error must neither block the call nor appear in the returned
		// output.
		assertEquals("done", CommandUtils.execute("sh", "-c", "head -c 70000 /dev/zero | tr '\\0' ' ' >&2; echo done"));
		try {
			CommandUtils.execute("sh", "-c", "echo broken >&2; exit 3");
			fail("a non-zero exit should throw");
		} catch (RuntimeException e) {
			// A non-zero exit raises RuntimeException whose message ends with "execute failed!"
			// and the captured standard error, newline included.
			assertTrue(e.getMessage(), e.getMessage().endsWith("execute failed!broken\n"));
		}
	}

	@Test
	public void processesAreFoundAndKilled() throws Exception {
		assertEquals(String.valueOf(ProcessHandle.current().pid()), ProcessUtils.getCurrentPid());

		Process byPid = new ProcessBuilder("sleep", "30").start();
		ProcessUtils.killByPid(String.valueOf(byPid.pid()));
		assertTrue(byPid.waitFor(5, TimeUnit.SECONDS));

		// A copy of sleep under its own name lets killByName target this process without matching
		// other sleep processes.
		File sleep = new File(Files.createTempDirectory("sword").toFile(), "swordsleep");
		Files.copy(Paths.get("/bin/sleep"), sleep.toPath());
		sleep.setExecutable(true);
		Process byName = new ProcessBuilder(sleep.getPath(), "30").start();
		ProcessUtils.killByName(sleep.getName());
		assertTrue(byName.waitFor(5, TimeUnit.SECONDS));
		sleep.delete();
	}

	@Test
	public void requestParamsKeepTypedJsonPerKey() {
		RequestParams params = RequestParams.instance().addParam("point", new Rect.Point(1f, 2f));
		assertEquals("{\"@type\":\"com.taobao.sword.ios.object.Rect$Point\",\"x\":1.0F,\"y\":2.0F}",
				params.getParams().get("point"));
		// Adding an existing key replaces its value, and a String is stored as a quoted JSON
		// string.
		params.addParam("point", "later");
		assertEquals("\"later\"", params.getParams().get("point"));
		assertEquals(1, params.getParams().size());
	}
}
