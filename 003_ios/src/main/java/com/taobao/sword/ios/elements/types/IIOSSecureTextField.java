/*
 * Extends IIOSElement directly, unlike IOSSecureTextField, which extends IIOSTextField.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSSecureTextField extends IIOSElement{
}
