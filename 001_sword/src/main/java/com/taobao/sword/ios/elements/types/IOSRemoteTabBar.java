/*
 * Represents a remote tab bar as an element wrapper that adds no methods beyond those of
 * IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：TabBar
 *
 */
public class IOSRemoteTabBar extends IOSRemoteElement implements IIOSTabBar {

    /**
     * Hands the driver, application, parent and locator through to IOSRemoteElement unchanged.
     */
    public IOSRemoteTabBar(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
