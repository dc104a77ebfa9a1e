package com.taobao.sword.ios.manager;

import com.taobao.sword.ios.elements.ICaptureScreen;
import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.enums.Orientation;
import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.Coordinates;
import com.taobao.sword.ios.options.LocationOptions;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

/**
 * Every driver must also implement ICaptureScreen. Gesture coordinates use the axes from getRect,
 * and getRect is relative to the current orientation. Points worked out before setOrientation may
 * land elsewhere afterwards. lock, deactivate and the volume long-presses take whole seconds.
 * drag's duration has no stated unit, so check the implementation before reusing a value between
 * them.
 */
public interface IIOSDriver extends ICaptureScreen{

    /**
     * 获取 Driver 配置
     *
     * @return 配置
     */
    ISetting getSetting();

    /**
     * 获取前台 application
     *
     * @return application
     */
    IIOSApplication getApplication();

    /**
     * 获得当前旋转方向
     *
     * @return 旋转方向
     */
    Orientation getOrientation();

    /**
     * 设置当前旋转方向
     *
     * @param o 旋转枚举
     */
    void setOrientation(Orientation o);

    /**
     * 设置地理位置信息
     *
     * @param coordinates 坐标点 经纬度
     * @param options     其他信息
     */
    void setLocation(Coordinates coordinates, LocationOptions options);

    /**
     * 模拟摇晃晃动
     */
    void shake();

    /**
     * 模拟手指多点触摸时的各种手势操作
     * 坐标参照 getRect 得到的坐标轴
     */

    /**
     * 在坐标 (x,y) 上旋转2指
     *
     * @param x             x轴
     * @param y             y轴
     * @param rotateOptions 旋转细节选项 (可选)
     */
    void rotate(float x, float y, RotateOptions rotateOptions);

    /**
     * 在坐标 (x,y) 点击
     *
     * @param x 坐标
     * @param y 坐标
     */
    void tap(float x, float y);

    /**
     * 在坐标 (x,y) 双击
     *
     * @param x 坐标
     * @param y 坐标
     */
    void doubleTap(float x, float y);


    /**
     * 在坐标 (x,y) 按住 duration秒
     *
     * @param x 坐标
     * @param y 坐标
     */
    void touch(float x, float y, int duration);

    /**
     * 在坐标 (x,y) 点击
     *
     * @param x          坐标
     * @param y          坐标
     * @param tapOptions 细节选项[可选] duration tapCount touchCount
     */
    void tap(float x, float y, TapOptions tapOptions);

    /**
     * 从坐标(fromX,fromY) 到 (toX,toY) 两指捏合放大
     *
     * @param fromX    开始点x轴
     * @param fromY    开始点y轴
     * @param toX      结束点x轴
     * @param toY      结束点y轴
     * @param duration 捏合时间
     */
    void pinchOpen(float fromX, float fromY, float toX, float toY, int duration);

    /**
     * 从坐标(fromX,fromY) 到 (toX,toY) 两指捏合缩小
     *
     * @param fromX    开始点x轴
     * @param fromY    开始点y轴
     * @param toX      结束点x轴
     * @param toY      结束点y轴
     * @param duration 捏合时间
     */
    void pinchClose(float fromX, float fromY, float toX, float toY, int duration);


    /**
     * 从坐标(fromX,fromY) 拖动到 (toX,toY)
     *
     * @param fromX    开始点x轴
     * @param fromY    开始点y轴
     * @param toX      结束点x轴
     * @param toY      结束点y轴
     * @param duration 拖动时间
     */
    void drag(float fromX, float fromY, float toX, float toY, int duration);

    /**
     * 在坐标(fromX,fromY) 到 (toX,toY) 滑动一下
     *
     * @param fromX 开始点x轴
     * @param fromY 开始点y轴
     * @param toX   结束点x轴
     * @param toY   结束点y轴
     */
    void flick(float fromX, float fromY, float toX, float toY);


    /**
     * 锁定当前屏幕
     *
     * @param duration 锁屏时间(单位秒)
     */
    void lock(int duration);

    /**
     * 模拟失焦
     * 近似于最小化当前app 跳到springboard
     *
     * @param duration 延迟时间，以秒为单位
     */
    void deactivate(int duration);

    /**
     * 模拟手机的音量键加键
     */
    void clickVolumeUp();

    /**
     * 模拟手机的音量键减键
     */
    void clickVolumeDown();

    /**
     * 模拟手机的音量键加长按
     *
     * @param duration 长按秒数
     */
    void holdClickVolumeUp(int duration);

    /**
     * 模拟手机的音量键减长按
     *
     * @param duration 长按秒数
     */
    void holdClickVolumeDown(int duration);

    /**
     * 给当前应用 输入文本内容
     */
    void input(String input);

    /**
     * 获取当前设备屏幕范围，相对于当前旋转方向
     *
     * @return 当前设备 屏幕信息
     */
    Rect getRect();


    /*
     * 获取设备信息
     */

    /**
     * 获取设备机型信息
     *
     * @return machineType
     */
    String getModel();

    /**
     * 获取设备名字
     *
     * @return deviceName
     */
    String getName();

    /**
     * 当前系统的名称
     *
     * @return deviceSystemName
     */
    String getSystemName();


    /**
     * 获取当前设备系统版本
     *
     * @return deviceSystemVersion
     */
    String getSystemVersion();


    /**
     * The interface gives quit no contract, so what stays usable after it depends on the
     * implementation.
     */
    void quit();

}
