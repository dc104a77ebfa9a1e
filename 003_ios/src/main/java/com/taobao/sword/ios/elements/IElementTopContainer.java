/*
 * Adds a timed wait, with its timeout in milliseconds, and two boolean searches to the container
 * lookups; searchAllElement also takes the application.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.ios.object.Locator;

public interface IElementTopContainer extends IElementContainer {

    /**
     * The timeout is given in milliseconds.
     */
    IIOSElement waitForElement(Locator locator, int timeoutMillis);

    boolean searchElement(Locator locator);

    boolean searchAllElement(IIOSApplication app, Locator locator);


}
