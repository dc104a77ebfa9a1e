/*
 * Wraps a scrollable remote element and adds four direction commands, each sending a fixed name
 * with no parameter map through executeRemoteCommand. IOSRemoteCollectionView, IOSRemoteTableView
 * and IOSRemoteWebView extend it and so share these scroll actions.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：ScrollView
 *
 */
public class IOSRemoteScrollView extends IOSRemoteElement implements IIOSScrollView {

    /**
     * Forwards all four arguments to IOSRemoteElement.
     */
    public IOSRemoteScrollView(IOSRemoteDriver remoteDriver,
                               IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                               Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

    /**
     * Each scroll method maps to one command string; no distance or target is sent from this side,
     * so how far it scrolls depends on the receiver.
     */
    @Override
    public void scrollUp() {
        executeRemoteCommand("scrollUp");
    }

    @Override
    public void scrollDown() {
        executeRemoteCommand("scrollDown");
    }

    /**
     * Horizontal counterpart of scrollUp and scrollDown, sending only "scrollLeft".
     */
    @Override
    public void scrollLeft() {
        executeRemoteCommand("scrollLeft");
    }

    @Override
    public void scrollRight() {
        executeRemoteCommand("scrollRight");
    }
}
