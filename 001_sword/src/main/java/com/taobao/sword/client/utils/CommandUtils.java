/*
 * Runs an external command and returns its standard output as text. It throws when the exit code
 * is not zero, and the message carries the captured standard error. The method reads standard
 * output to the end, then waits for the process, then reads the error file. On every path it
 * closes all readers and deletes the temporary error file.
 */
package com.taobao.sword.client.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class CommandUtils {

	public static String execute(String... command) throws IOException, InterruptedException {
		ProcessBuilder builder = new ProcessBuilder(command);
		// Standard error goes to a file, so a child that writes much of it cannot block while
		// standard output is read.
		File errFile = File.createTempFile("sword", ".err");
		builder.redirectError(errFile);
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader inBr = null;
		StringBuffer sb = new StringBuffer();

		InputStream errIs = null;
		InputStreamReader errIsr = null;
		BufferedReader errInBr = null;
		StringBuffer errSb = new StringBuffer();
		try {
			Process process = builder.start();

			is = process.getInputStream();
			isr = new InputStreamReader(is);
			inBr = new BufferedReader(isr);
			String line;
			// Lines are joined with a newline between them but none at the end. Output "a\nb\n"
			// returns "a\nb", and no output returns an empty string.
			while (null != (line = inBr.readLine())) {
				if (sb.length() > 0) {
					sb.append("\n").append(line);
				} else {
					sb.append(line);
				}
			}

			// Output is drained before waiting, and the error file is read only after the child
			// has exited, so its content is complete.
			process.waitFor();
			errIs = new FileInputStream(errFile);
			errIsr = new InputStreamReader(errIs);
			errInBr = new BufferedReader(errIsr);
			String errLine;
			while (null != (errLine = errInBr.readLine())) {
				errSb.append(errLine).append("\n");
			}
			// 进程返回值不是0，则说明命令执行失败
			if (process.waitFor() == 0 || process.exitValue() == 0) {
			} else {
				// The message joins the command arguments with spaces and appends the error text,
				// each line of which ends with a newline.
				throw new RuntimeException("Command:\"" + StringUtils.join(command, " ") + "\" execute failed!" + errSb.toString());
			}
		} finally {
			IOUtils.closeQuietly(inBr);
			IOUtils.closeQuietly(isr);
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(errInBr);
			IOUtils.closeQuietly(errIsr);
			IOUtils.closeQuietly(errIs);
			// Runs in the finally block, so the temporary file is removed even when start() or
			// reading throws.
			errFile.delete();
		}

		return sb.toString();
	}
}
