/*
 * Returned by IIOSApplication window and windows; no container lookup returns it.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSWindow extends IIOSElement{}
