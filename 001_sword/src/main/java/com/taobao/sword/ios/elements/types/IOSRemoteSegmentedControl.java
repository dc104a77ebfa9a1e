/*
 * Represents a remote segmented control as an element wrapper that adds no methods to those it
 * inherits from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：SegmentedControl
 *
 */
public class IOSRemoteSegmentedControl extends IOSRemoteElement implements
        IIOSSegmentedControl {

    /**
     * Forwards the driver, application, parent and locator to IOSRemoteElement without changes.
     */
    public IOSRemoteSegmentedControl(IOSRemoteDriver remoteDriver,
                                     IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                     Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }
}
