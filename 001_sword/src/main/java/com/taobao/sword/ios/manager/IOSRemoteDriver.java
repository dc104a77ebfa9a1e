/*
 * Turns each device-level call, such as taps, gestures, hardware buttons, orientation, location
 * and device info, into a named command on the "target" object and hands it to RemoteCommandUtils
 * with the server URL and the run id. The static start methods build the driver, send a "start"
 * command and keep its integer result as the run id. Every later command and capture carries that
 * id, so a driver built with a public constructor sends a null id. Screen captures arrive as
 * base64 text, which is decoded and written as a .jpg file under target/surefire-reports/image.
 * Settings and the application object keep a reference back to this driver and send their own
 * commands through it.
 */
package com.taobao.sword.ios.manager;

import com.taobao.sword.client.utils.RemoteCommandUtils;
import com.taobao.sword.ios.constants.RemoteContext;
import com.taobao.sword.ios.elements.AbstractRemoteIOSAction;
import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.IOSRemoteApplication;
import com.taobao.sword.ios.enums.Orientation;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.Coordinates;
import com.taobao.sword.ios.options.LocationOptions;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class IOSRemoteDriver extends AbstractRemoteIOSAction implements IIOSDriver {

    /**
     * Host part of the server URL; the constructors set it to the given host or to
     * RemoteContext.DEFAULT_HOST.
     */
    private String remoteHost;

    /**
     * Port part of the server URL; both shown constructors set it to RemoteContext.DEFAULT_PORT,
     * and nothing here changes it.
     */
    private Integer remotePort;

    /**
     * Set only by the four-argument start and null until then; each command in this class and in
     * RemoteSetting passes it as the run id.
     */
    private Integer remoteRunId;

    /**
     * The shorter overloads fill in defaults (empty device name, mustNew false, default host) and
     * all end in the four-argument start.
     */
    public static IOSRemoteDriver start(String appPathOrName) {
        return start(appPathOrName, "", false);
    }

    public static IOSRemoteDriver start(String appPathOrName, boolean mustNew) {
        return start(appPathOrName, "", mustNew);
    }

    public static IOSRemoteDriver start(String appPathOrName, String deviceName) {
        return start(appPathOrName, deviceName, false);
    }

    public static IOSRemoteDriver start(String appPathOrName, String deviceName,
                                        boolean mustNew) {
        return start(appPathOrName, deviceName, mustNew, RemoteContext.DEFAULT_HOST);
    }

    public static IOSRemoteDriver start(String appPathOrName, String deviceName, boolean mustNew,
                                        String remoteHost) {
        IOSRemoteDriver driver = new IOSRemoteDriver(remoteHost);
        // No run id exists yet, so the start command goes out with null; the arguments are sent in
        // the order app, device name, mustNew.
        Integer remoteRunId = RemoteCommandUtils.execute(driver.getRemoteServer(), null, "target", "start",
                new Object[] { appPathOrName, deviceName, mustNew }, Integer.class);
        driver.remoteRunId = remoteRunId;
        return driver;
    }

    public IOSRemoteDriver() {
        this.remoteHost = RemoteContext.DEFAULT_HOST;
        this.remotePort = RemoteContext.DEFAULT_PORT;
    }

    public IOSRemoteDriver(String remoteHost) {
        this.remoteHost = remoteHost;
        this.remotePort = RemoteContext.DEFAULT_PORT;
    }

    public String getRemoteServer() {
        // Example: host "mac1" and port 8080 give the scheme, then "mac1:8080", then a trailing
        // slash.
        return "http://" + this.remoteHost + ":" + this.remotePort + "/";
    }

    public Integer getRemoteRunId() {
        return remoteRunId;
    }

    @Override
    public ISetting getSetting() {
        // Returns the shared RemoteSetting and points it at this driver, so setting calls go to
        // the driver that asked for it last.
        return RemoteSetting.getInstance(this);
    }

    @Override
    public Orientation getOrientation() {
        // The remote result is an integer code, which Orientation.valueOfCode maps back to an enum
        // constant; setOrientation sends the same kind of code.
        int code = executeRemoteCommand("deviceOrientation", Integer.class);
        return Orientation.valueOfCode(code);
    }

    @Override
    public void setOrientation(final Orientation orientation) {
        executeRemoteCommand("setDeviceOrientation", new Object[] { orientation.getCode() });
    }

    @Override
    public void setLocation(final Coordinates coordinates, LocationOptions options) {
        // A null options value selects the plain "setLocation" command; otherwise
        // "setLocationWithOptions" gets both the coordinates and the options.
        if (options == null) {
            executeRemoteCommand("setLocation", new Object[] { coordinates });
        } else {
            executeRemoteCommand("setLocationWithOptions", new Object[] { coordinates, options });
        }
    }

    @Override
    public void shake() {
        executeRemoteCommand("shake");
    }

    @Override
    public void rotate(float x, float y, RotateOptions options) {
        // Raw coordinates are wrapped in a Rect.Point so the command receives a single point
        // object; the tap, touch and multi-point gestures below do the same.
        Rect.Point point = new Rect.Point(x, y);
        executeRemoteCommand("rotateWithOptions", new Object[] { point, options });
    }

    @Override
    public void tap(float x, float y) {
        Rect.Point point = new Rect.Point(x, y);
        executeRemoteCommand("tap", new Object[] { point });
    }

    @Override
    public void doubleTap(float x, float y) {
        Rect.Point point = new Rect.Point(x, y);
        executeRemoteCommand("doubleTap", new Object[] { point });
    }

    @Override
    public void touch(float x, float y, int duration) {
        Rect.Point point = new Rect.Point(x, y);
        executeRemoteCommand("touchAndHold", new Object[] { point, duration });
    }

    @Override
    public void tap(float x, float y, TapOptions options) {
        Rect.Point point = new Rect.Point(x, y);
        executeRemoteCommand("tapWithOptions", new Object[] { point, options });
    }

    @Override
    public void pinchOpen(float fromX, float fromY, float toX, float toY, int duration) {
        Rect.Point fromPoint = new Rect.Point(fromX, fromY);
        Rect.Point toPoint = new Rect.Point(toX, toY);
        // Arguments go in the order start point, end point, duration; pinchClose and drag send the
        // same layout under their own command names.
        executeRemoteCommand("pinchOpenFromToForDuration",
                new Object[] { fromPoint, toPoint, duration });
    }

    @Override
    public void pinchClose(float fromX, float fromY, float toX, float toY, int duration) {
        Rect.Point fromPoint = new Rect.Point(fromX, fromY);
        Rect.Point toPoint = new Rect.Point(toX, toY);
        executeRemoteCommand("pinchCloseFromToForDuration",
                new Object[] { fromPoint, toPoint, duration });
    }

    @Override
    public void drag(float fromX, float fromY, float toX, float toY, int duration) {
        Rect.Point fromPoint = new Rect.Point(fromX, fromY);
        Rect.Point toPoint = new Rect.Point(toX, toY);
        executeRemoteCommand("dragFromToForDuration", new Object[] { fromPoint, toPoint, duration });
    }

    @Override
    public void flick(float fromX, float fromY, float toX, float toY) {
        Rect.Point fromPoint = new Rect.Point(fromX, fromY);
        Rect.Point toPoint = new Rect.Point(toX, toY);
        executeRemoteCommand("flickFromTo", new Object[] { fromPoint, toPoint });

    }

    @Override
    public void lock(int seconds) {
        executeRemoteCommand("lockForDuration", new Object[] { seconds });
    }

    @Override
    public void deactivate(int duration) {
        executeRemoteCommand("deactivateAppForDuration", new Object[] { duration });
    }

    @Override
    public void clickVolumeUp() {
        executeRemoteCommand("clickVolumeUp");
    }

    @Override
    public void clickVolumeDown() {
        executeRemoteCommand("clickVolumeDown");
    }

    @Override
    public void holdClickVolumeUp(int duration) {
        executeRemoteCommand("holdClickVolumeUp", new Object[] { duration });
    }

    @Override
    public void holdClickVolumeDown(int duration) {
        executeRemoteCommand("holdClickVolumeDown", new Object[] { duration });
    }

    @Override
    public void input(String input) {
        executeRemoteCommand("input", new Object[] { input });
    }

    @Override
    public IIOSApplication getApplication() {
        // A new application wrapper is created on each call; it holds this driver.
        return new IOSRemoteApplication(this);
    }

    @Override
    public Rect getRect() {
        return executeRemoteCommand("rect", Rect.class);
    }

    @Override
    public String getModel() {
        return executeRemoteCommand("model", String.class);
    }

    @Override
    public String getName() {
        return executeRemoteCommand("name", String.class);
    }

    @Override
    public String getSystemName() {
        return executeRemoteCommand("systemName", String.class);
    }

    @Override
    public String getSystemVersion() {
        return executeRemoteCommand("systemVersion", String.class);
    }

    @Override
    public void quit() {
        executeRemoteCommand("quit");
    }

    @Override
    public String captureScreen() {
        // Passes null parameters and returns the base64 text as received, without decoding it or
        // saving a file.
        return RemoteCommandUtils.executeReturnImage(getRemoteServer(), remoteRunId, "target",
                "captureScreenWithName", null);
    }

    @Override
    protected void executeRemoteCommand(String methodName) {
        // Sends an empty map rather than null when a command without a result has no arguments.
        executeRemoteCommand(methodName, new HashMap<String, String>());
    }

    @Override
    protected void executeRemoteCommand(String methodName, Object params) {
        RemoteCommandUtils.execute(getRemoteServer(), remoteRunId, "target", methodName,
                params);
    }

    @Override
    protected <T> T executeRemoteCommand(String methodName, Class<?> clazz) {
        // Commands that return a value and take no arguments send null parameters instead.
        return executeRemoteCommand(methodName, null, clazz);
    }

    @Override
    protected <T> T executeRemoteCommand(String methodName, Object params, Class<?> clazz) {
        return RemoteCommandUtils.execute(getRemoteServer(), remoteRunId, "target",
                methodName, params, clazz);
    }

    @Override
    protected <T> List<T> executeRemoteCommand2(String methodName, Object params, Class<?> clazz) {
        // Same call shape as the typed variant, but the reply is read as a list of clazz elements.
        return RemoteCommandUtils.execute2(getRemoteServer(), remoteRunId, "target",
                methodName, params, clazz);
    }

    public void captureScreenImage(String name) {
        // 构造请求参数
        Map<String, String> params = new HashMap<String, String>();
        // Same capture command as captureScreen, but with an empty parameter map.
        String base64 = RemoteCommandUtils.executeReturnImage(this.getRemoteServer(),
                this.getRemoteRunId(), "target", "captureScreenWithName", params);
        // The image lands at target/surefire-reports/image/<name>.jpg, relative to the working
        // directory; saveBase64ToFile adds the ".jpg".
        File imageFile = new File("target/surefire-reports/", "image");
        File classScreenCaptureDir = new File(imageFile, name);
        try {
            // Only the image directory is created, so a name that contains subdirectories needs
            // them to exist already; a failure here is only printed, and saving still goes ahead.
            FileUtils.forceMkdir(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        IOSRemoteDriver.saveBase64ToFile(base64, classScreenCaptureDir.getAbsolutePath());
    }

    public void captureRectImage(String name) {
        // Makes two remote calls: it first reads the screen rectangle, then sends it as the area
        // to capture.
        Rect rect = getRect();
        String base64 = RemoteCommandUtils.executeReturnImage(this.getRemoteServer(),
                this.getRemoteRunId(), "target", "captureRectWithName", rect);
        File imageFile = new File("target/surefire-reports/", "image");
        File classScreenCaptureDir = new File(imageFile, name);
        try {
            FileUtils.forceMkdir(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        IOSRemoteDriver.saveBase64ToFile(base64, classScreenCaptureDir.getAbsolutePath());
    }

    public static File saveBase64ToFile(String base64String, String filePath) {
        // Decoding comes before any file is opened, so text that is not base64 throws without
        // creating a file.
        byte[] data = decode(base64String);
        System.out.println(data);
        // The check ignores case: "shot" becomes "shot.jpg", while "A.JPG" is left as it is.
        if (!filePath.toLowerCase().endsWith(".jpg")) {
            filePath += ".jpg";
        }
        FileOutputStream fos = null;
        File file = new File(filePath);
        try {
            // FileOutputStream truncates an existing file, so an earlier capture with the same
            // name is overwritten.
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (IOException e) {
            throw new SwordIOSException("write capture screen file is error.", e);
        } finally {
            // An error while closing is ignored, and the file is still returned.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * 对Base64字符串进行解码，失败时抛出SwordIOSException
     */
    public static byte[] decode(String str) {
        byte[] bt = null;
        try {
            // The MIME decoder skips line separators and other characters outside the base64
            // alphabet, so wrapped server output still decodes.
            bt = Base64.getMimeDecoder().decode(str);
        } catch (IllegalArgumentException e) {
            throw new SwordIOSException("capture screen is not base64.", e);
        }
        return bt;
    }

}
