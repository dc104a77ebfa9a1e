/*
 * Picker lookup result type; IIOSPickerWheel extends it and adds selectValue.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSPicker extends IIOSElement{
}
