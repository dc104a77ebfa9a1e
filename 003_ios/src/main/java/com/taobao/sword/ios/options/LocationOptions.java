/*
 * Collects five optional extras for a location change, each a boxed Double that starts as null. No
 * setter checks the range of its value, so whatever is set is carried exactly as given.
 */
package com.taobao.sword.ios.options;

/**
 * 设置地理位置时的其他信息，未设置的字段为null，不会发送。
 */
public class LocationOptions {

    private Double altitude;
    private Double horizontalAccuracy;
    private Double verticalAccuracy;
    private Double course;
    private Double speed;

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public Double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public void setHorizontalAccuracy(Double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public Double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setVerticalAccuracy(Double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public Double getCourse() {
        return course;
    }

    public void setCourse(Double course) {
        this.course = course;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }
}
