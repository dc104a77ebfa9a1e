/*
 * Extends IIOSScrollView, inheriting scrollUp, scrollDown, scrollLeft and scrollRight.
 */
package com.taobao.sword.ios.elements.types;

public interface IIOSTableView extends IIOSScrollView{
}
