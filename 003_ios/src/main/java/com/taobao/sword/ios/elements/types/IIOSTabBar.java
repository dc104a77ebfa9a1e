/*
 * Returned by tabBar lookups and by topTabBar; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSTabBar extends IIOSElement{
}
