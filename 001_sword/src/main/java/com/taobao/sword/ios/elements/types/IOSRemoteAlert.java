/*
 * Wraps a remote alert and adds two button actions, each sending a fixed command name through the
 * inherited executeRemoteCommand with no parameter map.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：alert
 * 
 */
public class IOSRemoteAlert extends IOSRemoteElement implements IIOSAlert {

    /**
     * Forwards all four arguments to IOSRemoteElement; the alert keeps no extra state.
     */
    public IOSRemoteAlert(IOSRemoteDriver remoteDriver,
                          IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                          Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);

    }

    /**
     * The command name is the whole request, so renaming the string changes which remote action
     * runs.
     */
    @Override
    public void defaultButton() {
        executeRemoteCommand("defaultButton");
    }

    /**
     * Same pattern as defaultButton but sends "cancelButton"; nothing is returned to the caller.
     */
    @Override
    public void cancelButton() {
        executeRemoteCommand("cancelButton");
    }

}
