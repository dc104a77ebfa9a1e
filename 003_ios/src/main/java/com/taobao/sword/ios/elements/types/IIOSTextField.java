/*
 * Base type for IIOSSearchBar and IOSSecureTextField; adds no methods itself.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSTextField extends IIOSElement{
}
