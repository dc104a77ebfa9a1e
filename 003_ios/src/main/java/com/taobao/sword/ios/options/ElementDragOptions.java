/*
 * Holds the settings for dragging on an element: start and end offsets as Rect.Point values, a
 * duration and a touch count. Every field is an object reference or a boxed Integer, so any value
 * left unset stays null, which lets a caller tell an unset option apart from zero.
 */
package com.taobao.sword.ios.options;

import com.taobao.sword.ios.object.Rect;

public class ElementDragOptions {

    private Rect.Point startOffset;
    private Rect.Point endOffset;
    private Integer duration;
    private Integer touchCount;


    /**
     * Leaves every field null; fill them through the setters or use the four-argument constructor
     * instead.
     */
    public ElementDragOptions() {

    }

    public ElementDragOptions(Rect.Point startOffset, Rect.Point endOffset, Integer duration, Integer touchCount) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.duration = duration;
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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getTouchCount() {
        return touchCount;
    }

    public void setTouchCount(Integer touchCount) {
        this.touchCount = touchCount;
    }
}
