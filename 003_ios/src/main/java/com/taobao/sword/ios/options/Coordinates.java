/*
 * Holds a latitude and longitude pair as boxed Double values, so either can be left null. The
 * empty constructor lets an instance be created first and filled through setters.
 */
package com.taobao.sword.ios.options;

/**
 * 地理位置坐标，经纬度。
 */
public class Coordinates {

    private Double latitude;
    private Double longitude;

    public Coordinates() {

    }

    public Coordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
