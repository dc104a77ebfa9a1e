/*
 * Extends IIOSScrollView, so it inherits the four scroll methods as well as the element methods.
 */
package com.taobao.sword.ios.elements.types;

public interface IIOSCollectionView extends IIOSScrollView{
}
