/*
 * Marker type returned by IIOSApplication.actionSheet; adds nothing to IIOSElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSActionSheet extends IIOSElement{
}
