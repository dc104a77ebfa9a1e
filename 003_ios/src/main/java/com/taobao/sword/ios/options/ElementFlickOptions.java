/*
 * Holds the settings for a flick on an element: start and end offsets plus a touch count, with no
 * duration field, unlike the drag settings.
 */
package com.taobao.sword.ios.options;

import com.taobao.sword.ios.object.Rect;

public class ElementFlickOptions {

    private Rect.Point startOffset;
    private Rect.Point endOffset;
    private Integer touchCount;

    /**
     * Leaves all three fields null until set; the constructor below fills them in a single call
     * instead.
     */
    public ElementFlickOptions() {

    }

    public ElementFlickOptions(Rect.Point startOffset, Rect.Point endOffset, Integer touchCount) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.touchCount = touchCount;
    }


    public Rect.Point getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(Rect.Point startOffset) {
        this.startOffset = startOffset;
    }

    public Rect.Point getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(Rect.Point endOffset) {
        this.endOffset = endOffset;
    }

    public Integer getTouchCount() {
        return touchCount;
    }

    public void setTouchCount(Integer touchCount) {
        this.touchCount = touchCount;
    }
}
