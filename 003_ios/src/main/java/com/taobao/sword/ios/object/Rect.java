/*
 * Holds a rectangle as an origin point plus a size, with nested Point and Size beans whose getters
 * and setters match the JSON nesting. Every coordinate is a boxed Float, so any part can be null
 * when absent. Nothing here checks that width or height is positive.
 */
package com.taobao.sword.ios.object;

/**
 * 元素或屏幕的范围，与UIAutomation的rect结构一致：
 * {"origin":{"x","y"},"size":{"width","height"}}
 */
public class Rect {

    private Point origin;

    private Size size;

    public Point getOrigin() {
        return origin;
    }

    public void setOrigin(Point origin) {
        this.origin = origin;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * 坐标点 {"x","y"}
     */
    public static class Point {

        private Float x;

        private Float y;

        /**
         * The empty constructor lets a Point be created first and filled through setters later, as
         * bean mapping does.
         */
        public Point() {

        }

        public Point(Float x, Float y) {
            this.x = x;
            this.y = y;
        }

        public Float getX() {
            return x;
        }

        public void setX(Float x) {
            this.x = x;
        }

        public Float getY() {
            return y;
        }

        public void setY(Float y) {
            this.y = y;
        }
    }

    /**
     * 尺寸 {"width","height"}
     */
    public static class Size {

        private Float width;

        private Float height;

        public Float getWidth() {
            return width;
        }

        public void setWidth(Float width) {
            this.width = width;
        }

        public Float getHeight() {
            return height;
        }

        public void setHeight(Float height) {
            this.height = height;
        }
    }
}
