/*
 * Builds object-library HTML pages from the shared demo app into temporary folders and reads them
 * back. It covers the page for a named screen, the per-window pages, the page of invisible
 * elements, and one element's page and console listing. It also types through a keyboard found by
 * a lookup.
 */
package com.taobao.sword.ios.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.sword.ios.DemoRun;
import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.elements.types.IIOSKeyboard;
import com.taobao.sword.ios.object.By;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The object library pages and a keyboard found by a lookup.
 */
public class LibraryUtilsTest {

	private static IIOSApplication app;

	@BeforeClass
	public static void start() {
		app = DemoRun.driver().getApplication();
	}

	/** Standard input as typed at a terminal: one line a read. */
	private static InputStream typed(final String... lines) {
		return new InputStream() {
			private int next;

			public int read() {
				throw new UnsupportedOperationException();
			}

			public int read(byte[] buffer, int offset, int length) {
				if (next == lines.length) {
					return -1;
				}
				byte[] line = (lines[next++] + "\n").getBytes(StandardCharsets.UTF_8);
				System.arraycopy(line, 0, buffer, offset, line.length);
				return line.length;
			}
		};
	}

	private static String read(File page) throws Exception {
		return new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void writesAPageOfTheVisibleElementsPerScreen() throws Exception {
		File dir = Files.createTempDirectory("library").toFile();
		InputStream in = System.in;
		// The answers are read from System.in in order, and "home" becomes the folder the page is
		// written to. System.in is JVM-wide, so it is restored in finally.
		System.setIn(typed("home", "n"));
		try {
			LibraryUtils.createLibraryHtml(app, dir.getPath());
		} finally {
			System.setIn(in);
		}
		// The page lands at <bundle id>.library.html/<answer>/library.html under the chosen
		// folder.
		File page = new File(dir, "com.taobao.sword.demo.library.html/home/library.html");
		String html = read(page);
		assertTrue(html.contains("<h1>com.taobao.sword.demo</h1>"));
		assertTrue(html.contains("<td>button(By.label(\"Sign in\").name(\"login\"))</td><td>UIAButton</td>"));
		assertTrue(html.contains("<td>pageIndicator(By.name(\"pages\").value(\"page 1 of 3\"))</td>"));
		// The picker cities is not visible, so it has no row on this page.
		assertFalse(html.contains("cities"));
		// Splitting on the image tag gives one piece more than there are rows, and each row's
		// image file must exist in the image folder.
		int rows = html.split("<img src=\"image/").length - 1;
		assertTrue(rows > 20);
		assertEquals(rows, new File(page.getParentFile(), "image").list().length);
	}

	@Test
	public void writesThePagesPerWindowOfInvisibleElementsAndOfAnElement() throws Exception {
		File dir = Files.createTempDirectory("library").toFile();
		LibraryUtils.createLibraryHtmlExt(app, dir.getPath(), "ext");
		String window = read(new File(dir, "com.taobao.sword.demo.library_window1.html/ext/library_window1.html"));
		assertTrue(window.contains("<h1>com.taobao.sword.demo - window1</h1>"));
		assertTrue(window.contains("<td>button(By.name(\"OK\"))</td>"));

		// This page keeps only invisible elements: the picker and the keyboard are listed, but the
		// visible login button is not.
		LibraryUtils.createInVisibleLibraryHtmlExt(app, dir.getPath(), "hidden");
		String hidden = read(new File(dir, "com.taobao.sword.demo.InVisibleLibrary.html/hidden/InVisibleLibrary.html"));
		assertTrue(hidden.contains("<td>picker(By.name(\"cities\"))</td><td>UIAPicker</td>"));
		assertTrue(hidden.contains("<td>element(By.name(\"keyboard\").className(\"UIAKeyboard\"))</td><td>UIAKeyboard</td>"));
		assertFalse(hidden.contains("login"));

		IIOSElement table = app.tableView(By.name("fruits"));
		// For one element the page goes to <dir>/<name>/<name>.library.html, and the table cell's
		// row has an empty class cell.
		LibraryUtils.createHtml(table, dir, "table");
		assertTrue(read(new File(dir, "table/table.library.html")).contains("<td>tableCell(By.name(\"Pear\"))</td><td></td><td><img src=\"image/"));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// printElement writes to System.out, so its output is caught in a buffer and the real
		// stream is restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			LibraryUtils.printElement(table);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("tableCell(By.name(\"Pear\"))  -- > 4"));
	}

	@Test
	public void aKeyboardFromALookupTypesIntoTheFocusedField() {
		IIOSElement field = app.textField(By.name("username"));
		field.setValue("");
		field.tap();
		IIOSKeyboard keyboard = (IIOSKeyboard) app.elements(By.className("UIAKeyboard")).get(0);
		keyboard.typeString("sword");
		assertEquals("sword", field.getValue());
	}
}
