/*
 * Single-method callback whose execute returns an arbitrary result object.
 */
package com.taobao.sword.ios.server.utils;

public interface IHandlerCallback {
     Object execute();
}
