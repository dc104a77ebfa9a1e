/*
 * Wraps a remote collection view by extending IOSRemoteScrollView, so it gains the four scroll
 * commands without adding any methods itself.
 */
package com.taobao.sword.ios.elements.types;

import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

/**
 * iOS元素：CollectionView
 *
 */
public class IOSRemoteCollectionView extends IOSRemoteScrollView implements IIOSCollectionView {

    /**
     * Forwards every argument to the IOSRemoteScrollView constructor, which in turn hands them to
     * IOSRemoteElement.
     */
    public IOSRemoteCollectionView(IOSRemoteDriver remoteDriver,
                                   IOSRemoteApplication remoteApplication, IOSRemoteElement parent,
                                   Locator locator) {
        super(remoteDriver, remoteApplication, parent, locator);
    }

}
