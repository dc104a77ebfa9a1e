/*
 * Represents a remote editing menu as an element wrapper that defines no methods beyond those
 * inherited from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：EditingMenu
 *
 */
public class IOSRemoteEditingMenu extends IOSRemoteElement implements IIOSEditingMenu {

    /**
     * Hands all four construction arguments unchanged to the base element constructor.
     */
    public IOSRemoteEditingMenu(IOSRemoteDriver remoteDriver,
                                IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }
}
