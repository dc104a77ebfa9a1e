/*
 * Adds Locator lookups whose results are typed as IIOSKey, plus typeString, which takes a single
 * String argument.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.object.Locator;

import java.util.List;

public interface IIOSKeyboard extends IIOSElement{

    IIOSKey key(Locator loc);

    List<IIOSKey> keys(Locator loc);

    void typeString(String string);

}
