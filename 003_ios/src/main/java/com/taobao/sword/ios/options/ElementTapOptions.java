/*
 * Adds a tap offset inside the element to the basic tap settings.
 */
package com.taobao.sword.ios.options;

import com.taobao.sword.ios.object.Rect;

public class ElementTapOptions extends TapOptions {

    private Rect.Point tapOffset;

    public ElementTapOptions() {

    }

    /**
     * Wraps x and y in a new Rect.Point, then copies the three inherited fields; a null tapOptions
     * throws NullPointerException.
     */
    public ElementTapOptions(Float x, Float y, TapOptions tapOptions) {
        tapOffset = new Rect.Point(x, y);

        this.duration = tapOptions.duration;
        this.tapCount = tapOptions.tapCount;
        this.touchCount = tapOptions.touchCount;
    }

    public Rect.Point getTapOffset() {
        return tapOffset;
    }

    public void setTapOffset(Rect.Point tapOffset) {
        this.tapOffset = tapOffset;
    }
}
