/*
 * Represents a remote status bar as an element wrapper with no added methods, relying on
 * IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：StatusBar
 *
 */
public class IOSRemoteStatusBar extends IOSRemoteElement implements IIOSStatusBar {

    /**
     * Forwards the driver, application, parent and locator to the base element constructor.
     */
    public IOSRemoteStatusBar(IOSRemoteDriver remoteDriver,
                              IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                              Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
