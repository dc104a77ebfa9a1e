/*
 * Picker subtype that adds selectValue; returned by both the wheel and pickerWheel lookups.
 */
package com.taobao.sword.ios.elements.types;

public interface IIOSPickerWheel extends IIOSPicker{
    void selectValue(String value);
}
