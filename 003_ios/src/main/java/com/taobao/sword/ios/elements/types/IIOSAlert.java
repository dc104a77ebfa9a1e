/*
 * Alert element that adds defaultButton and cancelButton, both taking no arguments.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSAlert extends IIOSElement {
    void defaultButton();
    void cancelButton();
}
