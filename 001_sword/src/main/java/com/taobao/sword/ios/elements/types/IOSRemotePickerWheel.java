/*
 * Wraps a remote picker wheel, extending IOSRemotePicker, and adds value selection by sending a
 * "selectValue" command whose single argument is the requested value.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

import java.util.HashMap;
import java.util.Map;

/**
 * iOS元素：PickerWheel
 *
 */
public class IOSRemotePickerWheel extends IOSRemotePicker implements IIOSPickerWheel {

    /**
     * Forwards every argument to IOSRemotePicker, which passes them on to IOSRemoteElement.
     */
    public IOSRemotePickerWheel(IOSRemoteDriver remoteDriver,
                                IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

    /**
     * Builds the same parameter shape as keyboard typing: "params" maps to an Object array holding
     * only the value, so "March" sends params = ["March"].
     */
    @Override
    public void selectValue(String value) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("params", new Object[] { value });
        executeRemoteCommand("selectValue", paramsMap);
    }
}
