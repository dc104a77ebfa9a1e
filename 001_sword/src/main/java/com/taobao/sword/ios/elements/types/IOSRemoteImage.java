/*
 * Represents a remote image as an element wrapper with no added methods; its behaviour is
 * inherited from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Image
 *
 */
public class IOSRemoteImage extends IOSRemoteElement implements IIOSImage {

    /**
     * Forwards the driver, application, parent and locator to the base element constructor.
     */
    public IOSRemoteImage(IOSRemoteDriver remoteDriver,
                          IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                          Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }
}
