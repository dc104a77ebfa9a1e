/*
 * Represents a remote iOS action sheet as an element wrapper that adds no methods of its own, so
 * all of its behaviour comes from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：actionsheet
 *
 */
public class IOSRemoteActionSheet extends IOSRemoteElement implements IIOSActionSheet {

    /**
     * Hands the driver, application, parent and locator straight to the base element constructor
     * without checking or changing them.
     */
    public IOSRemoteActionSheet(IOSRemoteDriver remoteDriver,
                                IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
