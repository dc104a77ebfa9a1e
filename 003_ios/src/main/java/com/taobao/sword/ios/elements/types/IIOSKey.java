/*
 * Returned by the IIOSKeyboard key and keys lookups; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSKey extends IIOSElement{
}
