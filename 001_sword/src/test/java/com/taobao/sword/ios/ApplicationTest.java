/*
 * Drives the demo app through IIOSApplication on the shared run from DemoRun. It reads the app's
 * info and top-level elements, types text and runs the monkey. It also waits for and searches
 * elements and takes captures as base64 text and as image files.
 */
package com.taobao.sword.ios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.By;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The application, waiting and searching and the captures.
 */
public class ApplicationTest {

	private static IOSRemoteDriver driver;

	private static IIOSApplication app;

	/**
	 * Every test in the class uses the same run and application, so state such as typed text
	 * carries over between tests; that is why the field is cleared before typing.
	 */
	@BeforeClass
	public static void start() {
		driver = DemoRun.driver();
		app = driver.getApplication();
	}

	@Test
	public void answersItsInfoAndTopElements() throws Exception {
		assertEquals("com.taobao.sword.demo", app.getBundleID());
		assertEquals("1.0.3", app.getVersion());
		assertEquals(2, app.windows().size());
		assertEquals("overlay", app.window(1).getName());
		// window(1) picks the overlay window, while a null argument gives the main window.
		assertEquals("main", app.window(null).getName());
		assertEquals("Welcome", app.alert().getName());
		assertEquals("actions", app.actionSheet().getName());
		assertEquals("edit", app.editingMenu().getName());
		assertEquals("Sign in", app.topNavigationBar().getName());
		assertEquals("status", app.statusBar().getName());
		assertEquals("tools", app.topToolbar().getName());
		assertEquals("tabs", app.topTabBar().getName());

		IIOSElement field = app.textField(By.name("username"));
		// Clearing first means the value read back holds only what input typed, and tapping gives
		// the field focus so app.input types into it.
		field.setValue("");
		field.tap();
		app.input("app input");
		assertEquals("app input", field.getValue());

		// Only the log lines added after this count belong to the monkey, which must add 20, each
		// a tap, drag or flick on target.
		int before = DemoRun.actions(driver).size();
		app.releaseMonkey();
		List<String> actions = DemoRun.actions(driver);
		List<String> monkey = actions.subList(before, actions.size());
		assertEquals(20, monkey.size());
		for (String line : monkey) {
			assertTrue(line, line.matches("target (tap|dragFromToForDuration|flickFromTo) .*"));
		}
	}

	@Test
	public void waitsForAndSearchesElements() {
		assertEquals("Sign in", app.waitForElement(By.name("login"), 1000).getLabel());
		assertTrue(app.searchElement(By.name("login")));
		assertFalse(app.searchElement(By.name("nothing")));
		try {
			app.waitForElement(By.name("nothing"), 500);
			fail("a missing element should not be found");
		} catch (SwordIOSException e) {
			// The timeout error carries the wait time in milliseconds.
			assertTrue(e.getMessage(), e.getMessage().contains("超时时间为:500ms"));
		}
		// Every chained criterion (class, name, label and index) must hold for the search to
		// succeed.
		assertTrue(app.searchAllElement(app, By.className("UIAButton").name("login").label("Sign in").index(0)));
		// the picker is not visible, so it is not searched
		assertFalse(app.searchAllElement(app, By.className("UIAPicker").name("cities").index(0)));
	}

	/**
	 * The capture files carry a .jpg name, yet their first four bytes must be the PNG signature.
	 */
	private void assertPng(String name) throws Exception {
		byte[] image = Files.readAllBytes(new File("target/surefire-reports/image/" + name + ".jpg").toPath());
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(image, 4));
	}

	@Test
	public void capturesFromDriverApplicationAndElement() throws Exception {
		String[] names = { "driverScreen", "driverRect", "appScreen", "appRect", "elementScreen", "elementRect" };
		for (String name : names) {
			// Old files are deleted first, so each assertion proves the capture was written in
			// this run.
			new File("target/surefire-reports/image/" + name + ".jpg").delete();
		}
		IIOSElement button = app.button(By.name("login"));
		for (String base64 : new String[] { driver.captureScreen(), app.captureScreen(), button.captureScreen() }) {
			assertTrue(base64, base64.startsWith("iVBORw0KGgo"));
		}
		driver.captureScreenImage("driverScreen");
		driver.captureRectImage("driverRect");
		app.captureScreenImage("appScreen");
		app.captureRectImage("appRect");
		button.captureScreenImage("elementScreen");
		button.captureRectImage("elementRect");
		for (String name : names) {
			assertPng(name);
		}
	}
}
