/*
 * Button lookup result type; adds no methods to IIOSElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSButton extends IIOSElement{
}
