/*
 * Contract for one UI element: gestures (taps, touches, drags, flicks, rotation), value setting,
 * and queries for name, value, label, state flags, rect, hitpoint, type and parent. It extends
 * IElementContainer, so lookups can start from any element, and ICaptureScreen.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

public interface IIOSElement extends IElementContainer, ICaptureScreen {

    void tap();
    void tap(float x, float y);
    void doubleTap();
    void touch(int duration);

    void tap(TapOptions opts);

    void tap(float x, float y, TapOptions opts);

    void drag(float startX, float startY, float endX, float endY, int duration);

    /**
     * Same as the drag above, with an extra int delay parameter after duration.
     */
    void drag(float startX, float startY, float endX, float endY, int duration, int delay);

    void flick(float startX, float startY, float endX, float endY);

    void flick(float startX, float startY, float endX, float endY, int duration);

    void rotate(float rotation, float velocity, RotateOptions opts);

    void scrollToVisible();

    void setValue(String value);

    String getName();
    String  getValue();
    String  getLabel();


    boolean isFocused();
    boolean isEnabled();
    boolean isVisible();

    Rect getRect();

    Rect.Point hitpoint();

    String  getType();

    IIOSElement getParentElement();

}
