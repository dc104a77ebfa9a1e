/*
 * Plain holder pairing an element class name with a Locator, with no behavior beyond its getters
 * and setters.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.ios.object.Locator;

public class IOSRemoteElementValue {
	
	private String className;
	
	private Locator locator;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Locator getLocator() {
		return locator;
	}

	public void setLocator(Locator locator) {
		this.locator = locator;
	}

}
