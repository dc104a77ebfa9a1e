/*
 * Returned by toolbar lookups and by topToolbar; adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IIOSElement;

public interface IIOSToolbar extends IIOSElement{
}
