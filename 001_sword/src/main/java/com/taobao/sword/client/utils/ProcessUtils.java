/*
 * Gives the running JVM's process id and stops other processes by id or by exact name. Windows
 * taskkill or Unix kill/pkill is chosen from the os.name property. Kill commands are launched
 * without waiting for them, and an IOException from launching is swallowed.
 */
package com.taobao.sword.client.utils;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import org.apache.commons.lang.StringUtils;

public class ProcessUtils {

	public static String getCurrentPid() {
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		String name = runtime.getName();
		try {
			// The runtime name is expected in the form pid@host. With no '@', indexOf gives -1,
			// substring throws, and an empty string is returned.
			return name.substring(0, name.indexOf('@'));
		} catch (Exception e) {
			return "";
		}
	}

	public static void killByPid(String pid) {
		String osName = System.getProperty("os.name");
		Runtime rt = Runtime.getRuntime();
		if (StringUtils.containsIgnoreCase(osName, "win")) {
			try {
				rt.exec("taskkill /F /PID " + pid);
			} catch (IOException e) {
			}
		}
		else {
			try {
				rt.exec("kill -9 " + pid);
			} catch (IOException e) {
			}
		}
	}

	public static void killByName(String processName) {
		String osName = System.getProperty("os.name");
		Runtime rt = Runtime.getRuntime();
		if (StringUtils.containsIgnoreCase(osName, "win")) {
			try {
				rt.exec("taskkill /F /IM " + processName);
			} catch (IOException e) {
			}
		}
		else {
			try {
				// -x makes pkill match the whole process name rather than any name containing it.
				rt.exec("pkill -9 -x " + processName);
			} catch (IOException e) {
			}
		}

	}
}
