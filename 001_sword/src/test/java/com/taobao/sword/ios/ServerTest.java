/*
 * Talks to the Sword server over HTTP and through IOSRemoteDriver. It checks raw paths for unknown
 * runs, reusing or replacing a live run and finding an app by name under a home folder. It also
 * covers a named device, start errors, relayed values and runner errors, quitting and screen
 * capture.
 */
package com.taobao.sword.ios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.client.utils.HttpClientUtils;
import com.taobao.sword.client.utils.RemoteCommandUtils;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.server.utils.CommandUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The server, the runner and connecting.
 */
public class ServerTest {

	/**
	 * Every raw request in this class goes to the server on the local host at this port.
	 */
	private static final String SERVER = "http://127.0.0.1:53129/";

	/**
	 * Returns only the status code, without reading the body, and disconnects even when the
	 * request fails.
	 */
	private int status(String path) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
		try {
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Any query on a stopped run must throw with the stopped-automation message.
	 */
	private void assertStopped(IOSRemoteDriver driver) {
		try {
			driver.getName();
			fail("the run should be stopped");
		} catch (SwordIOSException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Automation已经停止"));
		}
	}

	@Test
	public void servesItsPaths() throws Exception {
		DemoRun.startServer();
		assertEquals(200, status("getRunId"));
		assertEquals(200, status("logs?info=hello"));
		// An unknown run id gets status 500 from task, and newTask for it replies with success
		// false and the stopped message. A result for an unknown action id still answers success
		// true.
		assertEquals(500, status("task?runId=9999"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("actionId", "99999");
		params.put("success", "true");
		assertEquals("{\"success\":true}", HttpClientUtils.post(SERVER + "result", params));
		params.clear();
		params.put("runId", "9999");
		params.put("taskInfo", "{\"context\":\"target\",\"actionName\":\"name\"}");
		assertEquals("{\"message\":\"Automation已经停止，无法执行任务！\",\"success\":false}", HttpClientUtils.post(SERVER + "newTask", params));
	}

	@Test
	public void startReusesALiveRunUnlessMustNew() {
		IOSRemoteDriver first = DemoRun.driver();
		// The same app with an empty device name reuses the live run, so the run ids match.
		assertEquals(first.getRemoteRunId(), IOSRemoteDriver.start(DemoRun.DEMO_APP, "").getRemoteRunId());

		// mustNew true starts a new run and stops the earlier one, which then refuses queries.
		IOSRemoteDriver renewed = IOSRemoteDriver.start(DemoRun.DEMO_APP, true);
		assertNotEquals(first.getRemoteRunId(), renewed.getRemoteRunId());
		assertEquals("com.taobao.sword.demo", renewed.getApplication().getBundleID());
		assertStopped(first);
	}

	@Test
	public void startsAnAppByNameFromDerivedData() throws Exception {
		DemoRun.startServer();
		File home = Files.createTempDirectory("home").toFile();
		File app = new File(home, "Library/Developer/Xcode/DerivedData/Demo-abcdefg/Build/Products/Debug-iphonesimulator/Demo.app");
		FileUtils.copyDirectory(new File(DemoRun.DEMO_APP), app);
		String userHome = System.getProperty("user.home");
		// The server runs in this JVM, so moving user.home makes it search the temporary
		// DerivedData tree for Demo.app. The property is JVM-wide, so it is restored in finally.
		System.setProperty("user.home", home.getPath());
		try {
			IOSRemoteDriver driver = IOSRemoteDriver.start("Demo");
			assertEquals("1.0.3", driver.getApplication().getVersion());
		} finally {
			System.setProperty("user.home", userHome);
		}
	}

	@Test
	public void startsOnANamedDevice() {
		DemoRun.startServer();
		// The arguments are app path, device name, mustNew false and server host; this device
		// reports model iPhone rather than iPhone Simulator.
		IOSRemoteDriver driver = IOSRemoteDriver.start(DemoRun.DEMO_APP, "Sword iPad", false, "127.0.0.1");
		try {
			assertTrue(driver.getRemoteRunId() > 0);
			assertEquals("Sword iPad", driver.getName());
			assertEquals("iPhone", driver.getModel());
		} finally {
			driver.quit();
		}
	}

	@Test
	public void startFailsOnAMissingPathOrOneThatIsNoApp() throws Exception {
		DemoRun.startServer();
		try {
			IOSRemoteDriver.start("/no/such/Demo.app");
			fail("a missing app should not start");
		} catch (SwordIOSException e) {
			// A path that does not exist and a folder that is not a .app give different messages.
			assertTrue(e.getMessage(), e.getMessage().contains("目录不存在/no/such/Demo.app"));
		}
		try {
			IOSRemoteDriver.start(Files.createTempDirectory("notAnApp").toString());
			fail("a folder that is no .app should not start");
		} catch (SwordIOSException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("app路径配置错误,路径请配置到.app"));
		}
	}

	@Test
	public void relaysValuesAndTheRunnersFailures() {
		IOSRemoteDriver driver = DemoRun.driver();
		// RemoteCommandUtils returns the raw JSON reply, so the version arrives quoted; an unknown
		// action fails with context.action followed by the runner's message.
		assertEquals("\"8.1\"", RemoteCommandUtils.execute(driver.getRemoteServer(), driver.getRemoteRunId(), "target", "systemVersion", null));
		try {
			RemoteCommandUtils.execute(driver.getRemoteServer(), driver.getRemoteRunId(), "target", "fly", null);
			fail("an unknown action should fail");
		} catch (SwordIOSException e) {
			assertEquals("target.fly: target不支持的操作: fly", e.getMessage());
		}
	}

	@Test
	public void quitStopsTheRunAndItsRunner() throws Exception {
		DemoRun.startServer();
		IOSRemoteDriver driver = IOSRemoteDriver.start(DemoRun.DEMO_APP, "Quit Device");
		assertEquals("Quit Device", driver.getName());
		driver.quit();
		assertStopped(driver);
		// quit stops the run at once, but the device's instruments process may take a moment to
		// exit. Its pid is therefore polled every 100 ms for up to 5 s, and an empty string means
		// none is left.
		long end = System.currentTimeMillis() + 5000;
		while (!CommandUtils.getProcessPid("instruments -w Quit Device").isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals("", CommandUtils.getProcessPid("instruments -w Quit Device"));
	}

	@Test
	public void capturesTheScreenAsBase64Png() {
		// The MIME decoder skips line breaks, so wrapped base64 text also decodes.
		byte[] png = Base64.getMimeDecoder().decode(DemoRun.driver().captureScreen());
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
	}
}
