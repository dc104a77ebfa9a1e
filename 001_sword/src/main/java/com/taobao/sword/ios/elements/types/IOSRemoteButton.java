/*
 * Represents a remote button as an element wrapper with no added methods, relying entirely on
 * IOSRemoteElement for its actions.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Button
 *
 */
public class IOSRemoteButton extends IOSRemoteElement implements IIOSButton {

    /**
     * Passes the driver, application, parent and locator through to the base element unchanged.
     */
    public IOSRemoteButton(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
