/*
 * Mutable tap settings with a factory, bean accessors and chainable setters that return this; the
 * fields are protected so the element variant can copy them directly.
 */
package com.taobao.sword.ios.options;

public class TapOptions {


    public static TapOptions create() {
        return new TapOptions();
    }

    /**
     * The boxed Integer fields stay null until set, letting callers leave any option out.
     */
    protected Integer duration;

    protected Integer tapCount;

    protected Integer touchCount;


    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getTapCount() {
        return tapCount;
    }

    public void setTapCount(Integer tapCount) {
        this.tapCount = tapCount;
    }

    public Integer getTouchCount() {
        return touchCount;
    }

    public void setTouchCount(Integer touchCount) {
        this.touchCount = touchCount;
    }

    /**
     * Returns this, for example TapOptions.create().tapCount(2).touchCount(1).
     */
    public TapOptions duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public TapOptions tapCount(Integer tapCount) {
        this.tapCount = tapCount;
        return this;
    }

    public TapOptions touchCount(Integer touchCount) {
        this.touchCount = touchCount;
        return this;
    }
}
