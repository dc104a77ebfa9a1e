/*
 * Static factories for element lookup criteria: each call builds a new Locator, applies one setter
 * to it with the given argument, and returns it, so separate calls never share a Locator.
 */
package com.taobao.sword.ios.object;

/**
 * 元素定位类
 *
 */
public abstract class By {
	/**
	 * 表示不存在的定位值
	 */
	public static final String NOT_EXIST = "";

	/**
	 * Leaves the new Locator without any criterion applied here.
	 */
	public static Locator null_() {
		Locator locator = new Locator();
		return locator;
	}

	public static Locator label(String name) {
		Locator locator = new Locator();
		locator.label(name);
		return locator;
	}
	
	public static Locator name(String name) {
		Locator locator = new Locator();
		locator.name(name);
		return locator;
	}
	public static Locator value(String value) {
		Locator locator = new Locator();
		locator.value(value);
		return locator;
	}
	public static Locator className(String className) {
		Locator locator = new Locator();
		locator.className(className);
		
		return locator;
	}
	public static Locator index(int index) {
		Locator locator = new Locator();
		locator.index(index);
		return locator;
	}
	/**
	 * Passes the flag as given; false is applied as well, not skipped.
	 */
	public static Locator visible(boolean visible) {
		Locator locator = new Locator();
		locator.visible(visible);
		return locator;
	}
}
