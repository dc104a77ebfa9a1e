/*
 * Extends the rotate settings with a centre offset on the element.
 */
package com.taobao.sword.ios.options;

import com.taobao.sword.ios.object.Rect;

public class ElementRotateOptions extends RotateOptions {

    private Rect.Point centerOffset;

    public ElementRotateOptions() {

    }

    /**
     * Copies the four inherited values out of rotateOptions, so later reassignments on that object
     * do not reach this one; a null rotateOptions throws NullPointerException.
     */
    public ElementRotateOptions(Rect.Point centerOffset, RotateOptions rotateOptions) {
        this.centerOffset = centerOffset;
        this.duration = rotateOptions.duration;
        this.radius = rotateOptions.radius;
        this.rotation = rotateOptions.rotation;
        this.touchCount = rotateOptions.touchCount;
    }

    public Rect.Point getCenterOffset() {
        return centerOffset;
    }

    public void setCenterOffset(Rect.Point centerOffset) {
        this.centerOffset = centerOffset;
    }
}
