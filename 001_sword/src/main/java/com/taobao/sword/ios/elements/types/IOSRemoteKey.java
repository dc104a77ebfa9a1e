/*
 * Represents a single remote keyboard key; IOSRemoteKeyboard builds instances of this class when
 * callers look keys up.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Key
 *
 */
public class IOSRemoteKey extends IOSRemoteElement implements IIOSKey {

    /**
     * Passes all four arguments unchanged to IOSRemoteElement.
     */
    public IOSRemoteKey(IOSRemoteDriver remoteDriver,
                        IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                        Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }
}
