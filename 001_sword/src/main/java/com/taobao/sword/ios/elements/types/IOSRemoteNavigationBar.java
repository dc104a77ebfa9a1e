/*
 * Represents a remote navigation bar as an element wrapper that adds no methods to those of
 * IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：NavigationBar
 *
 */
public class IOSRemoteNavigationBar extends IOSRemoteElement implements IIOSNavigationBar {

    /**
     * Passes the driver, application, parent and locator through to IOSRemoteElement unchanged.
     */
    public IOSRemoteNavigationBar(IOSRemoteDriver remoteDriver,
                                  IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                  Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);

    }

}
