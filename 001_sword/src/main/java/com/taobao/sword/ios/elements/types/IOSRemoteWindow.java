/*
 * Represents a remote window as an element wrapper that adds no methods beyond those inherited
 * from IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Window
 *
 */
public class IOSRemoteWindow extends IOSRemoteElement implements IIOSWindow {

    /**
     * Forwards all four construction arguments unchanged to the base element constructor.
     */
    public IOSRemoteWindow(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
