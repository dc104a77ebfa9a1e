/*
 * Declares a one-argument function from F to T that Waiter polls as its condition.
 */
package com.taobao.sword.client.waiter;

public interface Function<F, T> {
	T apply(F input);
	
	boolean equals(Object object);
}
