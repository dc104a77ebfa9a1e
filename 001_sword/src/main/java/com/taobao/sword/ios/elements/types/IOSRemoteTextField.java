/*
 * Represents a remote text field with no methods of its own; IOSRemoteSearchBar extends this class
 * and inherits its behaviour.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：TextField
 *
 */
public class IOSRemoteTextField extends IOSRemoteElement implements IIOSTextField {

    /**
     * Passes the driver, application, parent and locator unchanged to the base element
     * constructor.
     */
    public IOSRemoteTextField(IOSRemoteDriver remoteDriver,
                              IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                              Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
