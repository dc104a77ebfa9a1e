/*
 * A mutable holder with no checks: each of its three strings stays null until its setter is
 * called, so code reading a row must allow for unset values.
 */
package com.taobao.sword.ios.library.utils;

/**
 * 对象库页面中的一个元素：定位语句、类名和截图文件名
 */
public class HtmlViewContext {

	private String locator;

	private String clazzname;

	private String image;

	public String getLocator() {
		return locator;
	}

	public void setLocator(String locator) {
		this.locator = locator;
	}

	public String getClazzname() {
		return clazzname;
	}

	public void setClazzname(String clazzname) {
		this.clazzname = clazzname;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
