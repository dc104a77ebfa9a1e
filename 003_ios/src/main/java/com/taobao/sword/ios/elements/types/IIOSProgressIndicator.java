/*
 * Progress indicator lookup result type; adds nothing to IIOSElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSProgressIndicator extends IIOSElement{
}
