/*
 * Top-level handle on an app. It combines timed lookups and screenshots with bundle ID, version,
 * text input and indexed window access. It also has accessors that take no Locator for alerts,
 * action sheets, editing menus, and the top bars, toolbars and status bar.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.ios.elements.types.IIOSActionSheet;
import com.taobao.sword.ios.elements.types.IIOSAlert;
import com.taobao.sword.ios.elements.types.IIOSEditingMenu;
import com.taobao.sword.ios.elements.types.IIOSNavigationBar;
import com.taobao.sword.ios.elements.types.IIOSStatusBar;
import com.taobao.sword.ios.elements.types.IIOSTabBar;
import com.taobao.sword.ios.elements.types.IIOSToolbar;
import com.taobao.sword.ios.elements.types.IIOSWindow;

import java.util.List;

public interface IIOSApplication extends IElementTopContainer, ICaptureScreen {

    String getBundleID();

    String getVersion();

    void input(String text);

    IIOSWindow window(Integer index);

    List<IIOSWindow>    windows();

    IIOSAlert alert();

    IIOSActionSheet actionSheet();

    IIOSEditingMenu editingMenu();

    IIOSNavigationBar topNavigationBar();

    IIOSStatusBar statusBar();

    IIOSToolbar topToolbar();

    IIOSTabBar topTabBar();

    void releaseMonkey();

    /**
     * Redeclares the ICaptureScreen method with the same signature, so one implementation
     * satisfies both interfaces.
     */
    void captureScreenImage(String imagePath);
}
