/*
 * Represents a remote switch as an element wrapper with no methods of its own, inheriting
 * everything from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Switch
 *
 */
public class IOSRemoteSwitch extends IOSRemoteElement implements IIOSSwitch {

    /**
     * Passes all four arguments unchanged to the base element constructor.
     */
    public IOSRemoteSwitch(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
