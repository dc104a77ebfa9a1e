/*
 * Runs external commands through ProcessBuilder and gathers their standard output in three forms:
 * one newline-joined string, only the lines that start with a prefix, or a list of lines.
 * getProcessPid writes a ps, grep and awk pipeline to a temporary shell script and runs it through
 * executeCommand, which returns one pid per line. killProcess splits such a string on newlines and
 * sends kill -9 to each pid. A failure to start or read a command is rethrown as a
 * RuntimeException, and exit codes do not change the result.
 */
package com.taobao.sword.ios.server.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 命令执行工具类
 * 
 */
public class CommandUtils {
	
	/**
	 * Null or empty input does nothing, and a failed kill is swallowed so the remaining pids are
	 * still tried; for example "123\n456" runs kill -9 123 and then kill -9 456.
	 */
	public static void killProcess(String pid) {
		if (StringUtils.isEmpty(pid)) {
			return;
		}
		// 如果多个正在运行则会出现多个pid的情况
		String[] pids = pid.split("\n");
		for (String killPid : pids) {
			String[] killProcessCommand = { "kill", "-9", killPid };
			try {
				executeCommand(killProcessCommand);
			} catch (Exception e) {

			}
		}
	}

	public static String getProcessPid(String processKey) {
		// 转义双引号内对 shell 有特殊含义的字符
		String escapedKey = String.valueOf(processKey).replaceAll("([\\\\\"$`])", "\\\\$1");
		// grep -v grep drops the grep processes from the ps listing, and awk prints the second
		// column, which is the pid.
		String getProcessPidCommand = "/bin/ps aux|/usr/bin/grep \""
				+ escapedKey + "\" |/usr/bin/grep -v grep|/usr/bin/awk '{print $2}'";
		File getPidShellFile = new File(FileUtils.getTempDirectory(),
				System.currentTimeMillis() + ".sh");
		try {
			FileUtils.write(getPidShellFile, getProcessPidCommand);
			String[] command = new String[] { "/bin/sh",
					getPidShellFile.getAbsolutePath() };
			String pid = CommandUtils.executeCommand(command);
			// The script is deleted only when the command returns normally; on an exception the
			// method returns null, while an empty string means nothing matched.
			FileUtils.deleteQuietly(getPidShellFile);
			return pid;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Stderr goes to this JVM's own stderr, so only stdout is captured, and the exit code is
	 * awaited only after all output has been read.
	 */
	public static String executeCommand(String command[]) {
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		Process process;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader inBr = null;
		StringBuffer sb = new StringBuffer();
		try {
			process = builder.start();
			is = process.getInputStream();
			isr = new InputStreamReader(is);
			inBr = new BufferedReader(isr);
			String temp = null;
			while (null != (temp = inBr.readLine())) {
				// Lines are joined with newlines, so several pids stay apart for killProcess.
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(temp);
			}

			int ret = process.waitFor();

			if (ret != 0) {
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				inBr.close();
				isr.close();
				is.close();
			} catch (Exception e) {
			}
		}
		return sb.toString();
	}

	/**
	 * Stderr is merged into stdout, so error lines are also tested against the prefix; every line
	 * is echoed, and matches are joined without a separator, so prefix "v" with lines "v1", "x",
	 * "v2" gives "v1v2".
	 */
	public static String executeCmdFilter(String command[], String start) {
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectErrorStream(true);
		Process process;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader inBr = null;
		StringBuffer sb = new StringBuffer();
		try {
			process = builder.start();
			is = process.getInputStream();
			isr = new InputStreamReader(is);
			inBr = new BufferedReader(isr);
			String temp = null;
			while (null != (temp = inBr.readLine())) {
				System.out.println("line:"+temp);
				if (temp.startsWith(start)) sb.append(temp);
			}

			int ret = process.waitFor();

			if (ret != 0) {
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				inBr.close();
				isr.close();
				is.close();
			} catch (Exception e) {
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the stdout lines in order with line breaks removed, or an empty list when there is
	 * no output.
	 */
	public static ArrayList<String> executeCmd(String command[]) {
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		Process process;
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader inBr = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			process = builder.start();
			is = process.getInputStream();
			isr = new InputStreamReader(is);
			inBr = new BufferedReader(isr);
			String temp = null;
			while (null != (temp = inBr.readLine())) {
				list.add(temp);
			}

			int ret = process.waitFor();

			if (ret != 0) {
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				inBr.close();
				isr.close();
				is.close();
			} catch (Exception e) {
			}
		}
		return list;
	}
}
