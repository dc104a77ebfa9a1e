/*
 * Wraps a remote keyboard, lets callers look up keys within it and types text. Key lookups go
 * through the inherited locateElement and elements methods with IOSRemoteKey as the class to
 * build, while typing sends a parameterised command.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iOS元素：Keyboard
 *
 */
public class IOSRemoteKeyboard extends IOSRemoteElement implements IIOSKeyboard {

    public IOSRemoteKeyboard(IOSRemoteDriver remoteDriver,
                             IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                             Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

    /**
     * Gives IOSRemoteKey.class to the inherited locateElement so the result is built as a key
     * element.
     */
    @Override
    public IIOSKey key(Locator locator) {
        return locateElement(locator, IOSRemoteKey.class);
    }

    /**
     * Same as key but uses the inherited elements method, which yields a list of IOSRemoteKey
     * objects.
     */
    @Override
    public List<IIOSKey> keys(Locator locator) {
        return elements(locator, IOSRemoteKey.class);
    }

    /**
     * The text goes as a one-element Object array under the "params" key, so typing "abc" sends
     * "typeString" with params = ["abc"].
     */
    @Override
    public void typeString(String string) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("params", new Object[] { string });
        executeRemoteCommand("typeString", paramsMap);
    }

}
