/*
 * Represents a remote progress indicator as an element wrapper that adds no methods beyond those
 * inherited from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：ProgressIndicator
 *
 */
public class IOSRemoteProgressIndicator extends IOSRemoteElement implements
        IIOSProgressIndicator {

    /**
     * Hands all four construction arguments straight to the base element constructor.
     */
    public IOSRemoteProgressIndicator(IOSRemoteDriver remoteDriver,
                                      IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                      Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
