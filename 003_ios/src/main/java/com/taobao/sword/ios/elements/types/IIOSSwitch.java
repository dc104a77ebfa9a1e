/*
 * Returned by the switch_ and switchs lookups; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSSwitch extends IIOSElement{
}
