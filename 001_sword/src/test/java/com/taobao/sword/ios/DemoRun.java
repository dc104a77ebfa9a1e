package com.taobao.sword.ios;

import com.alibaba.fastjson.JSON;
import com.taobao.sword.ios.manager.AutomationManager;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.server.SwordIOSServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Starts the server once in the test JVM; the runs go through the runner and the stand-ins in stubs/.
 */
public class DemoRun {

	public static final String DEMO_APP = new File("../stubs/Demo.app").getAbsoluteFile().toPath().normalize().toString();

	private static boolean started;

	public static synchronized void startServer() {
		if (!started) {
			new SwordIOSServer().startServer();
			started = true;
		}
	}

	/** The live simulator run on the demo app, started when there is none. */
	public static IOSRemoteDriver driver() {
		startServer();
		return IOSRemoteDriver.start(DEMO_APP);
	}

	/** Whether the stand-in logged "method args" for who (target, or class:name), the args compared as JSON. */
	public static boolean logged(IOSRemoteDriver driver, String who, String action) throws IOException {
		String prefix = who + " " + action.substring(0, action.indexOf(' ') + 1);
		Object args = JSON.parse(action.substring(action.indexOf(' ') + 1));
		for (String line : actions(driver)) {
			if (line.startsWith(prefix) && args.equals(JSON.parse(line.substring(prefix.length())))) {
				return true;
			}
		}
		return false;
	}

	/** What the stand-in device logged for the run: one line a gesture or button press. */
	public static List<String> actions(IOSRemoteDriver driver) throws IOException {
		File log = new File(AutomationManager.getInstance().getLogsFile(), driver.getRemoteRunId() + "/Run 1/actions.log");
		return Files.readAllLines(log.toPath());
	}
}
