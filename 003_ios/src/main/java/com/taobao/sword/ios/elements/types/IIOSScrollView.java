/*
 * Adds four directional scroll methods, which collection, table and web views all inherit.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSScrollView extends IIOSElement{
    void scrollUp();
    void scrollDown();
    void scrollLeft();
    void scrollRight();
}
