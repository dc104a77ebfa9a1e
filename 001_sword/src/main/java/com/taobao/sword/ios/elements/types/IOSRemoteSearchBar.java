/*
 * Represents a remote search bar by extending IOSRemoteTextField, so it takes on the text field's
 * behaviour and adds no methods of its own.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：SearchBar
 *
 */
public class IOSRemoteSearchBar extends IOSRemoteTextField implements IIOSSearchBar {

    /**
     * Forwards every argument to the IOSRemoteTextField constructor.
     */
    public IOSRemoteSearchBar(IOSRemoteDriver remoteDriver,
                              IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                              Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
