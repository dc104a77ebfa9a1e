/*
 * Returned by navigationBar lookups and by topNavigationBar; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSNavigationBar extends IIOSElement{
}
