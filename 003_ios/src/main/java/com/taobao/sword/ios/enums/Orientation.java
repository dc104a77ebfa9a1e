/*
 * Maps each device orientation to a fixed integer code from 0 to 6 and looks constants up again by
 * that code.
 */
package com.taobao.sword.ios.enums;

public enum Orientation {
    UNKNOWN(0), PORTRAIT(1), PORTRAIT_UPSIDEDOWN(2), LANDSCAPELEFT(3), LANDSCAPERIGHT(4),
    FACEUP(5), FACEDOWN(6);

    private int code;

    private Orientation(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static Orientation valueOfCode(int code) {
        for (Orientation o : Orientation.values()) {
            if (o.getCode() == code) {
                return o;
            }
        }
        // Returns null rather than throwing for an unmatched code such as 7 or -1, so callers must
        // check the result.
        return null;
    }
}
