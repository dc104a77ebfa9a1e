/*
 * Represents a remote slider as an element wrapper with no added methods; its behaviour comes from
 * IOSRemoteElement.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Slider
 *
 */
public class IOSRemoteSlider extends IOSRemoteElement implements IIOSSlider {

    /**
     * Hands all four arguments to the base element constructor unchanged.
     */
    public IOSRemoteSlider(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
