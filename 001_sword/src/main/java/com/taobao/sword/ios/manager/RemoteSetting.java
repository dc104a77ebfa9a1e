/*
 * Holds the element timeout and throw flag in one shared instance for every driver, and sends each
 * change to the "setting" object of whichever driver last called getInstance.
 */
package com.taobao.sword.ios.manager;

import com.taobao.sword.client.utils.RemoteCommandUtils;

import java.util.HashMap;

public class RemoteSetting implements ISetting {
    private Long elementTimeout = DEFAULT_ELEMENT_TIMEOUT;
    private boolean toThrow = true;
    private static RemoteSetting instance;

    @Override
    public boolean isToThrow() {
        return toThrow;
    }

    private IOSRemoteDriver remoteDriver;

    private RemoteSetting(IOSRemoteDriver remoteDriver) {
        this.remoteDriver = remoteDriver;
    }

    /**
     * The first driver creates the instance, and later calls only rebind it, so values set through
     * an earlier driver stay in place.
     */
    public static RemoteSetting getInstance(IOSRemoteDriver remoteDriver) {
        if (instance == null) {
            instance = new RemoteSetting(remoteDriver);
        } else {
            instance.remoteDriver = remoteDriver;
        }
        return instance;
    }

    @Override
    public Long getElementTimeout() {
        return elementTimeout;
    }

    @Override
    public void setElementTimeout(Long elementTimeout) {
        // The local value is updated before the remote call, so it changes even if sending fails.
        this.elementTimeout = elementTimeout;
        executeRemoteCommand("setTimeout", elementTimeout);
    }

    private void executeRemoteCommand(String methodName, Object params) {
        if (params == null) {
            // A null value is sent as an empty map rather than null.
            params = new HashMap<String, Object>();
        }
        RemoteCommandUtils.execute(remoteDriver.getRemoteServer(), remoteDriver.getRemoteRunId(),
                "setting", methodName, params);
    }

    @Override
    public void setToThrow(boolean toThrow) {
        this.toThrow = toThrow;
        executeRemoteCommand("setThrow", toThrow);
    }

}
