/*
 * Returned by editingMenu lookups on containers and the application; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSEditingMenu extends IIOSElement{
}
