/*
 * Describes how to find a UI element as a set of optional match conditions plus a link to a child
 * locator. Conditions that are never set stay null. Equality, hashing and copying all recurse
 * through the child link, so they cover the whole chain from this locator down.
 */
package com.taobao.sword.ios.object;

import com.taobao.sword.ios.exception.SwordIOSException;

import java.util.Objects;

/**
 * 元素定位器
 * 各条件可链式设置；child 把定位器串成从上层到下层的定位链，远端按链逐层查找。
 */
public class Locator implements Cloneable {

	private String className;

	private String label;

	private String name;

	private String value;

	/**
	 * index and visible are boxed so that an unset condition is null rather than 0 or false.
	 */
	private Integer index;

	private Boolean visible;

	/**
	 * 是否为application直接提供的顶层元素（window、alert等）
	 */
	private boolean isTop;

	private Locator child;

	/**
	 * Each condition setter returns this, so several conditions can be strung together in one
	 * expression.
	 */
	public Locator label(String label) {
		this.label = label;
		return this;
	}

	public Locator name(String name) {
		this.name = name;
		return this;
	}

	public Locator value(String value) {
		this.value = value;
		return this;
	}

	public Locator className(String className) {
		this.className = className;
		return this;
	}

	public Locator index(int index) {
		this.index = index;
		return this;
	}

	public Locator visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * 沿child找到定位链的最后一个定位器
	 */
	public Locator findLastChild() {
		Locator last = this;
		while (last.child != null) {
			last = last.child;
		}
		return last;
	}

	/**
	 * 复制整条定位链
	 */
	@Override
	public Locator clone() {
		try {
			// super.clone copies fields shallowly, which would leave the child shared. Cloning the
			// child recursively gives the copy its own chain, so edits to the copy's links leave
			// the original alone.
			Locator locator = (Locator) super.clone();
			if (child != null) {
				locator.child = child.clone();
			}
			return locator;
		} catch (CloneNotSupportedException e) {
			throw new SwordIOSException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Locator)) {
			return false;
		}
		Locator other = (Locator) obj;
		// Compares every condition and isTop, then the child chain recursively. Two chains that
		// differ only in their deepest link are therefore unequal.
		return isTop == other.isTop && Objects.equals(className, other.className)
				&& Objects.equals(label, other.label) && Objects.equals(name, other.name)
				&& Objects.equals(value, other.value) && Objects.equals(index, other.index)
				&& Objects.equals(visible, other.visible) && Objects.equals(child, other.child);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal chains produce equal hash codes.
		return Objects.hash(className, label, name, value, index, visible, isTop, child);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/**
	 * 以 getIsTop 命名，使JSON中的键为 "isTop"
	 */
	public boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public Locator getChild() {
		return child;
	}

	public void setChild(Locator child) {
		this.child = child;
	}
}
