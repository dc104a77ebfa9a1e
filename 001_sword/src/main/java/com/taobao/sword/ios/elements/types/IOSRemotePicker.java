/*
 * Represents a remote picker with no methods of its own; IOSRemotePickerWheel extends it to add
 * value selection.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：Picker
 *
 */
public class IOSRemotePicker extends IOSRemoteElement implements IIOSPicker {

    /**
     * Passes all four arguments unchanged to IOSRemoteElement.
     */
    public IOSRemotePicker(IOSRemoteDriver remoteDriver,
                           IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                           Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }
}
