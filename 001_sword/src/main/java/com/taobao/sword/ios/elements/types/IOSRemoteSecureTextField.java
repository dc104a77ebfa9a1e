/*
 * Represents a remote secure text field; it extends IOSRemoteElement directly rather than
 * IOSRemoteTextField, and adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：SecureTextField
 *
 */
public class IOSRemoteSecureTextField extends IOSRemoteElement implements
        IIOSSecureTextField {

    /**
     * Passes all four arguments unchanged to the base element constructor.
     */
    public IOSRemoteSecureTextField(IOSRemoteDriver remoteDriver,
                                    IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                    Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
