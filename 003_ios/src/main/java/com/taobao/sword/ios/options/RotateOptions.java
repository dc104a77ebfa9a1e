/*
 * Mutable settings for the rotate gesture, filled either through bean setters or through chainable
 * methods that return this, for example RotateOptions.create().duration(2).radius(50f). The fields
 * are public and boxed, so unset values stay null and subclasses or other code can read them
 * directly without the getters.
 */
package com.taobao.sword.ios.options;

public class RotateOptions {

    public static RotateOptions create() {
        return new RotateOptions();
    }

    public Integer duration;

    public Float radius;

    public Float rotation;

    public Integer touchCount;


    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Float getRadius() {
        return radius;
    }

    public void setRadius(Float radius) {
        this.radius = radius;
    }

    public Float getRotation() {
        return rotation;
    }

    public void setRotation(Float rotation) {
        this.rotation = rotation;
    }

    public Integer getTouchCount() {
        return touchCount;
    }

    public void setTouchCount(Integer touchCount) {
        this.touchCount = touchCount;
    }


    /**
     * The chainable setters return the same object, so each call changes it in place rather than
     * building a copy.
     */
    public RotateOptions duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public RotateOptions radius(Float radius) {
        this.radius = radius;
        return this;
    }

    public RotateOptions rotation(Float rotation) {
        this.rotation = rotation;
        return this;
    }

    public RotateOptions touchCount(Integer touchCount) {
        this.touchCount = touchCount;
        return this;
    }
}
