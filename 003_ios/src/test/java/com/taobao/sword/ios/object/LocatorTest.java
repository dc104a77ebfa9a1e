/*
 * Tests Locator chains built through By: finding the last link, deep copying, and field-by-field
 * equality.
 */
package com.taobao.sword.ios.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LocatorTest {

	/**
	 * Builds a fresh three-level chain on each call: a top window at index 1, a named table view,
	 * and a visible label. Tests can change the chain without affecting one another.
	 */
	private Locator chain() {
		Locator window = By.className("UIAWindow").index(1);
		window.setIsTop(true);
		window.setChild(By.name("list").className("UIATableView"));
		window.getChild().setChild(By.label("Apple").visible(true));
		return window;
	}

	@Test
	public void chainsConditionsAndFindsTheLastChild() {
		Locator locator = chain();
		assertSame(locator.getChild().getChild(), locator.findLastChild());
		Locator single = By.null_();
		// A locator with no child is its own last link.
		assertSame(single, single.findLastChild());
		assertEquals("UIATableView", locator.getChild().getClassName());
		assertEquals(Integer.valueOf(1), locator.getIndex());
	}

	@Test
	public void cloneCopiesTheWholeChain() {
		Locator locator = chain();
		Locator copy = locator.clone();
		assertEquals(locator, copy);
		assertEquals(locator.hashCode(), copy.hashCode());

		// Changing the copy at both its end and its middle checks that no link is shared with the
		// original.
		copy.findLastChild().setChild(By.index(2));
		copy.getChild().name("other");
		assertNull(locator.findLastChild().getChild());
		assertEquals("list", locator.getChild().getName());
	}

	@Test
	public void equalsComparesEveryFieldAndTheChild() {
		assertEquals(By.name("a").index(0), By.name("a").index(0));
		assertNotEquals(By.name("a").index(0), By.name("a").index(1));
		assertNotEquals(By.name("a"), By.label("a"));
		assertNotEquals(By.name("a"), By.name("a").visible(true));

		Locator top = By.className("UIAWindow");
		top.setIsTop(true);
		// The two locators differ only in isTop.
		assertNotEquals(By.className("UIAWindow"), top);

		Locator withChild = chain();
		Locator otherChild = chain();
		// These chains differ only in their last link, so the inequality proves that equals
		// recurses through child.
		otherChild.findLastChild().value("x");
		assertNotEquals(withChild, otherChild);
	}
}
