/*
 * Represents a remote page indicator as an element wrapper that defines no methods beyond those
 * inherited from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：PageIndicator
 *
 */
public class IOSRemotePageIndicator extends IOSRemoteElement implements IIOSPageIndicator {

    /**
     * Hands all four arguments to the base element constructor without changes.
     */
    public IOSRemotePageIndicator(IOSRemoteDriver remoteDriver,
                                  IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                  Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
