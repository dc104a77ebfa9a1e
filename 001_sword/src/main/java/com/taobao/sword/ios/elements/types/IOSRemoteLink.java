/*
 * Represents a remote link as an element wrapper with no added methods; everything it can do comes
 * from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Link
 *
 */
public class IOSRemoteLink extends IOSRemoteElement implements IIOSLink {

    /**
     * Forwards all four construction arguments to the base element constructor.
     */
    public IOSRemoteLink(IOSRemoteDriver remoteDriver,
                         IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                         Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
