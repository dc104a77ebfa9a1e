/*
 * Represents a remote table view by extending IOSRemoteScrollView, so it gains the four scroll
 * commands without adding methods.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：TableView
 *
 */
public class IOSRemoteTableView extends IOSRemoteScrollView implements IIOSTableView {

    /**
     * Forwards every argument to the IOSRemoteScrollView constructor, which hands them to
     * IOSRemoteElement.
     */
    public IOSRemoteTableView(IOSRemoteDriver remoteDriver,
                              IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                              Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
