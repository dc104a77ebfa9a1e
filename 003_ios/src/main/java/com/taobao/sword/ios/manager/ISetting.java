package com.taobao.sword.ios.manager;

/**
 * The default element timeout is 3 * 1000L = 3000. setElementTimeout takes a boxed Long, so null
 * can be passed in.
 */
public interface ISetting {

	/**
	 * 默认元素等待时间
	 */
	public static final Long DEFAULT_ELEMENT_TIMEOUT = 3 * 1000L;

	/**
	 * 获得元素等待时间
	 * 
	 * @return 等待时间
	 */
	public Long getElementTimeout();

	/**
	 * 设置元素等待时间
	 * 
	 * @param elementTimeout
	 *            等待时间
	 */
	public void setElementTimeout(Long elementTimeout);

	/**
	 * 定义找不到元素时是否抛出异常
	 * 
	 * @param toThrow
	 *            当无法找到元素时是否抛出异常
	 */
	public void setToThrow(boolean toThrow);

	/**
	 * 找不到元素时是否抛出异常
	 * 
	 * @return 是否抛出异常
	 */
	public boolean isToThrow();
}
