/*
 * Represents a remote text view; it extends IOSRemoteElement directly, not IOSRemoteTextField, and
 * adds no methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：TextView
 *
 */
public class IOSRemoteTextView extends IOSRemoteElement implements IIOSTextView {

    /**
     * Hands all four construction arguments straight to IOSRemoteElement.
     */
    public IOSRemoteTextView(IOSRemoteDriver remoteDriver,
                             IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                             Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
