/*
 * Checks which simulator id AutomationManager picks, by writing a throwaway shell script that
 * prints a known-devices list and passing its path through reflection to getSimulatorName on the
 * singleton. Each assertion builds its own script, so the cases share no files.
 */
package com.taobao.sword.ios.manager;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;

public class AutomationManagerTest {

	/** The simulator id picked from the known-devices list of an instruments that prints these lines. */
	private String simulatorFrom(String... devices) throws Exception {
		File instruments = File.createTempFile("instruments", ".sh");
		instruments.deleteOnExit();
		StringBuilder script = new StringBuilder("#!/bin/sh\necho 'Known Devices:'\n");
		for (String device : devices) {
			script.append("echo '").append(device).append("'\n");
		}
		Files.write(instruments.toPath(), script.toString().getBytes("UTF-8"));
		// The script must be executable because its path is handed over as the instruments command
		// to run.
		instruments.setExecutable(true);
		Method getSimulatorName = AutomationManager.class.getDeclaredMethod("getSimulatorName", String.class);
		// setAccessible lets the call go through even though the method is not reachable from
		// outside its class.
		getSimulatorName.setAccessible(true);
		return (String) getSimulatorName.invoke(AutomationManager.getInstance(), instruments.getPath());
	}

	@Test
	public void picksAnIPhone6SimulatorElseTheFirstIPhone() throws Exception {
		// First case: the iPhone 6 line wins even though an iPhone 5s comes before it. Second
		// case: with no iPhone 6, the first iPhone line (5s) wins over the earlier iPad and the
		// later iPhone 7.
		assertEquals("IPHONE-6", simulatorFrom("mac [HOST]", "iPhone 5s (8.1 Simulator) [IPHONE-5S]", "iPhone 6 (8.1 Simulator) [IPHONE-6]"));
		assertEquals("IPHONE-5S", simulatorFrom("mac [HOST]", "iPad Air (9.0) [IPAD]", "iPhone 5s (9.0) [IPHONE-5S]", "iPhone 7 (9.0) [IPHONE-7]"));
	}
}
