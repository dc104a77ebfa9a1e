/*
 * Subtype of IIOSTextField, so a search bar can be used wherever a text field is expected.
 */
package com.taobao.sword.ios.elements.types;

public interface IIOSSearchBar extends IIOSTextField{
}
