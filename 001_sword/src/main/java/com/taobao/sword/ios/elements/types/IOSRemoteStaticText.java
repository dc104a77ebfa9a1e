/*
 * Represents remote static text as an element wrapper that defines no methods beyond those
 * inherited from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：StaticText
 *
 */
public class IOSRemoteStaticText extends IOSRemoteElement implements
        IIOSStaticText {

    /**
     * Passes all four construction arguments straight through to IOSRemoteElement.
     */
    public IOSRemoteStaticText(IOSRemoteDriver remoteDriver,
                               IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                               Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
