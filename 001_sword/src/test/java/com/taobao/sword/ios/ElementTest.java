/*
 * Tests element lookups, actions and queries on the shared demo run. Each IElementContainer method
 * is called by reflection, and lookups are chained from windows, tables, alerts and keyboards.
 * Element gestures are checked in the actions log under the element's class:name. Queries such as
 * rect, hitpoint, enabled, visible and focus are asserted.
 */
package com.taobao.sword.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taobao.sword.ios.elements.IElementContainer;
import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.elements.types.IIOSKeyboard;
import com.taobao.sword.ios.elements.types.IIOSPickerWheel;
import com.taobao.sword.ios.elements.types.IIOSScrollView;
import com.taobao.sword.ios.elements.types.IIOSTableCell;
import com.taobao.sword.ios.elements.types.IIOSTableView;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.By;
import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Element lookups, actions and queries.
 */
public class ElementTest {

	private static IOSRemoteDriver driver;

	private static IIOSApplication app;

	@BeforeClass
	public static void start() {
		driver = DemoRun.driver();
		app = driver.getApplication();
	}

	@Test
	public void everyLookupFindsItsKind() throws Exception {
		// Each method is invoked with a single By.null_(). Methods returning List take their
		// element type from the generic argument and must find at least one element.
		for (Method lookup : IElementContainer.class.getMethods()) {
			Object found = lookup.invoke(app, By.null_());
			Class<?> type = lookup.getReturnType();
			if (type == List.class) {
				type = (Class<?>) ((ParameterizedType) lookup.getGenericReturnType()).getActualTypeArguments()[0];
				List<?> list = (List<?>) found;
				assertFalse(lookup.getName(), list.isEmpty());
				found = list.get(0);
			}
			assertTrue(lookup.getName(), type.isInstance(found));
			if (type != IIOSElement.class) {
				// The reported type is "UIA" plus the interface name without its first four
				// characters, so IIOSTextField must report UIATextField; a plain IIOSElement is
				// exempt.
				assertEquals(lookup.getName(), "UIA" + type.getSimpleName().substring(4), ((IIOSElement) found).getType());
			}
		}
	}

	@Test
	public void lookupsChainFromElements() {
		IIOSTableView table = app.window(0).tableView(By.name("fruits"));
		List<IIOSTableCell> cells = table.tableCells(By.null_());
		assertEquals(2, cells.size());
		assertEquals("Pear", cells.get(1).staticText(By.null_()).getValue());
		// assertSame checks that the cell's parent is the very table object the lookup started
		// from, not an equal copy.
		assertSame(table, cells.get(1).getParentElement());
		// By.index(1) picks the second button inside the alert of window 1.
		assertEquals("OK", app.window(1).alert(By.null_()).button(By.index(1)).getName());

		// A generic lookup by class name returns an object that already casts to IIOSKeyboard.
		IIOSKeyboard keyboard = (IIOSKeyboard) app.elements(By.className("UIAKeyboard")).get(0);
		assertEquals("UIAKey", keyboard.key(By.name("b")).getType());
		assertEquals(2, keyboard.keys(By.null_()).size());
	}

	@Test
	public void sendsTheElementActions() throws Exception {
		IIOSElement button = app.button(By.name("login"));
		button.tap();
		button.tap(0.5f, 0.5f);
		button.tap(TapOptions.create().tapCount(3));
		button.tap(1, 2, TapOptions.create().touchCount(2));
		button.doubleTap();
		button.touch(2);
		button.drag(1, 2, 3, 4, 5);
		button.drag(1, 2, 3, 4, 5, 2);
		button.flick(1, 2, 3, 4);
		button.flick(1, 2, 3, 4, 2);
		button.rotate(7, 8, RotateOptions.create().rotation(1.5f));
		button.scrollToVisible();
		IIOSScrollView scrollView = app.scrollView(By.name("notes"));
		scrollView.scrollUp();
		scrollView.scrollDown();
		scrollView.scrollLeft();
		scrollView.scrollRight();

		// Offsets and counts from the calls become option fields. For example, tap(0.5f, 0.5f)
		// logs tapOffset {x 0.5, y 0.5}, and the extra last argument of drag and flick adds
		// touchCount 2.
		String[] expected = { "tap []", "tapWithOptions [{\"tapOffset\":{\"x\":0.5,\"y\":0.5}}]", "tapWithOptions [{\"tapCount\":3}]",
				"tapWithOptions [{\"touchCount\":2,\"tapOffset\":{\"x\":1,\"y\":2}}]", "doubleTap []", "touchAndHold [2]",
				"dragInsideWithOptions [{\"duration\":5,\"endOffset\":{\"x\":3,\"y\":4},\"startOffset\":{\"x\":1,\"y\":2}}]",
				"dragInsideWithOptions [{\"duration\":5,\"endOffset\":{\"x\":3,\"y\":4},\"startOffset\":{\"x\":1,\"y\":2},\"touchCount\":2}]",
				"flickInsideWithOptions [{\"endOffset\":{\"x\":3,\"y\":4},\"startOffset\":{\"x\":1,\"y\":2}}]",
				"flickInsideWithOptions [{\"endOffset\":{\"x\":3,\"y\":4},\"startOffset\":{\"x\":1,\"y\":2},\"touchCount\":2}]",
				"rotateWithOptions [{\"centerOffset\":{\"x\":7,\"y\":8},\"rotation\":1.5}]", "scrollToVisible []" };
		for (String line : expected) {
			assertTrue(line, DemoRun.logged(driver, "UIAButton:login", line));
		}
		// The scroll view's calls are logged under its own class:name, apart from the button's.
		for (String scroll : new String[] { "scrollUp", "scrollDown", "scrollLeft", "scrollRight" }) {
			assertTrue(scroll, DemoRun.logged(driver, "UIAScrollView:notes", scroll + " []"));
		}

		IIOSElement slider = app.slider(By.name("volume"));
		// The slider takes and returns its value as text, here 80%.
		slider.setValue("80%");
		assertEquals("80%", slider.getValue());
		IIOSPickerWheel wheel = app.pickerWheel(By.name("city"));
		wheel.selectValue("Beijing");
		assertEquals("Beijing", wheel.getValue());
	}

	@Test
	public void alertButtonsCloseTheAlert() {
		// A separately named device started with mustNew true gives a fresh run whose app shows an
		// alert, and quit in finally ends it even when an assertion fails.
		IOSRemoteDriver device = IOSRemoteDriver.start(DemoRun.DEMO_APP, "Alert Device", true);
		try {
			assertTrue(device.getApplication().searchElement(By.className("UIAAlert")));
			device.getApplication().alert().defaultButton();
			assertFalse(device.getApplication().searchElement(By.className("UIAAlert")));
		} finally {
			device.quit();
		}
		// A second fresh run brings the alert back for cancelButton, since defaultButton closed
		// the first one.
		device = IOSRemoteDriver.start(DemoRun.DEMO_APP, "Alert Device", true);
		try {
			device.getApplication().alert().cancelButton();
			assertFalse(device.getApplication().searchElement(By.className("UIAAlert")));
		} finally {
			device.quit();
		}
	}

	@Test
	public void answersTheElementQueries() {
		IIOSElement button = app.button(By.label("Sign in"));
		assertEquals("login", button.getName());
		assertEquals("Sign in", button.getLabel());
		assertEquals("UIAButton", button.getType());
		assertTrue(button.isEnabled());
		assertTrue(button.isVisible());
		assertFalse(app.button(By.name("disabled")).isEnabled());
		assertFalse(app.picker(By.name("cities")).isVisible());
		assertEquals("page 1 of 3", app.pageIndicator(By.null_()).getValue());

		// The button spans x 20 to 355, and hitpoint x 187.5 is its horizontal middle, 20 + 335 /
		// 2.
		Rect rect = button.getRect();
		assertEquals(20f, rect.getOrigin().getX(), 0);
		assertEquals(210f, rect.getOrigin().getY(), 0);
		assertEquals(335f, rect.getSize().getWidth(), 0);
		Rect.Point hitpoint = button.hitpoint();
		assertEquals(187.5f, hitpoint.getX(), 0);
		assertEquals(232f, hitpoint.getY(), 0);

		IIOSElement field = app.secureTextField(By.name("password"));
		field.tap();
		assertTrue(field.isFocused());
		// Tapping the button moves focus off the secure field.
		button.tap();
		assertFalse(field.isFocused());
	}
}
