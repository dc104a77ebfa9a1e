/*
 * Exercises IOSRemoteDriver on the shared demo run. It reads the device info and sends
 * orientation, location, gestures and button presses, each checked against the run's actions log.
 * It also types directly and covers the element timeout and throw settings in ISetting.
 */
package com.taobao.sword.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.enums.Orientation;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.manager.ISetting;
import com.taobao.sword.ios.object.By;
import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.Coordinates;
import com.taobao.sword.ios.options.LocationOptions;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The driver's device info, device actions and settings.
 */
public class DriverTest {

	private static IOSRemoteDriver driver;

	@BeforeClass
	public static void start() {
		driver = DemoRun.driver();
	}

	@Test
	public void answersTheDeviceInfo() {
		// These values describe the device of the demo run: its screen is 375 by 667, with its
		// origin at x 0.
		assertEquals("iPhone 6", driver.getName());
		assertEquals("iPhone Simulator", driver.getModel());
		assertEquals("iPhone OS", driver.getSystemName());
		assertEquals("8.1", driver.getSystemVersion());
		Rect rect = driver.getRect();
		assertEquals(375f, rect.getSize().getWidth(), 0);
		assertEquals(667f, rect.getSize().getHeight(), 0);
		assertEquals(0f, rect.getOrigin().getX(), 0);
	}

	@Test
	public void sendsTheDeviceActions() throws Exception {
		driver.setOrientation(Orientation.LANDSCAPELEFT);
		assertEquals(Orientation.LANDSCAPELEFT, driver.getOrientation());
		driver.setOrientation(Orientation.PORTRAIT);
		assertEquals(Orientation.PORTRAIT, driver.getOrientation());

		LocationOptions options = new LocationOptions();
		options.setAltitude(10.5);
		// A null options argument logs setLocation, while options log setLocationWithOptions
		// carrying only the field that was set, here altitude 10.5.
		driver.setLocation(new Coordinates(30.25, 120.5), null);
		driver.setLocation(new Coordinates(31.0, 121.0), options);
		driver.shake();
		driver.tap(10, 20);
		driver.doubleTap(11, 21);
		driver.touch(12, 22, 2);
		driver.tap(13, 23, TapOptions.create().tapCount(2));
		driver.rotate(100, 200, RotateOptions.create().radius(50f));
		driver.pinchOpen(1, 2, 3, 4, 1);
		driver.pinchClose(5, 6, 7, 8, 1);
		driver.drag(1, 1, 100, 100, 1);
		driver.flick(2, 2, 200, 200);
		driver.lock(1);
		driver.deactivate(2);
		driver.clickVolumeUp();
		driver.clickVolumeDown();
		driver.holdClickVolumeUp(3);
		driver.holdClickVolumeDown(4);

		// Each line is a method name and its arguments as a JSON array. DemoRun.logged parses both
		// sides, so key order and spacing in the log do not matter.
		String[] expected = { "setDeviceOrientation [3]", "setLocation [{\"latitude\":30.25,\"longitude\":120.5}]",
				"setLocationWithOptions [{\"latitude\":31,\"longitude\":121},{\"altitude\":10.5}]", "shake []",
				"tap [{\"x\":10,\"y\":20}]", "doubleTap [{\"x\":11,\"y\":21}]", "touchAndHold [{\"x\":12,\"y\":22},2]",
				"tapWithOptions [{\"x\":13,\"y\":23},{\"tapCount\":2}]", "rotateWithOptions [{\"x\":100,\"y\":200},{\"radius\":50}]",
				"pinchOpenFromToForDuration [{\"x\":1,\"y\":2},{\"x\":3,\"y\":4},1]",
				"pinchCloseFromToForDuration [{\"x\":5,\"y\":6},{\"x\":7,\"y\":8},1]",
				"dragFromToForDuration [{\"x\":1,\"y\":1},{\"x\":100,\"y\":100},1]",
				"flickFromTo [{\"x\":2,\"y\":2},{\"x\":200,\"y\":200}]", "lockForDuration [1]",
				"deactivateAppForDuration [2]", "clickVolumeUp []", "clickVolumeDown []",
				"holdVolumeUp [3]", "holdVolumeDown [4]" };
		for (String line : expected) {
			assertTrue(line, DemoRun.logged(driver, "target", line));
		}

		// driver.input types into whichever field has focus, so the field is cleared and tapped
		// first.
		IIOSElement field = driver.getApplication().textField(By.name("username"));
		field.setValue("");
		field.tap();
		driver.input("typed");
		assertEquals("typed", field.getValue());
	}

	@Test
	public void lookupsFollowTheTimeOutAndThrowSettings() {
		ISetting setting = driver.getSetting();
		// Building the lookup does not fail; the missing element only surfaces when a query such
		// as getName runs.
		IIOSElement missing = driver.getApplication().button(By.name("no such button"));
		try {
			// With a 300 ms element timeout, the failed lookup must wait at least 300 ms and
			// return in under 2500 ms.
			setting.setElementTimeout(300L);
			long start = System.currentTimeMillis();
			try {
				missing.getName();
				fail("a missing element should throw");
			} catch (SwordIOSException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("无法找到元素") && e.getMessage().contains("no such button"));
			}
			long waited = System.currentTimeMillis() - start;
			assertTrue("waited " + waited, waited >= 300 && waited < 2500);

			// With throwing off, the same query answers null instead of raising.
			setting.setToThrow(false);
			assertEquals(false, setting.isToThrow());
			assertNull(missing.getName());
		} finally {
			// Restoring both settings in finally keeps the shared run at its defaults for other
			// tests, even when an assertion fails.
			setting.setToThrow(true);
			setting.setElementTimeout(ISetting.DEFAULT_ELEMENT_TIMEOUT);
		}
		long start = System.currentTimeMillis();
		try {
			missing.getName();
			fail("a missing element should throw again");
		} catch (SwordIOSException e) {
			// After the reset, the default timeout makes the failed lookup wait at least 3000 ms.
			assertTrue(System.currentTimeMillis() - start >= 3000);
		}
	}
}
