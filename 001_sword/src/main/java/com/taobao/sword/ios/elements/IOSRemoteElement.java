/*
 * Represents one element of the remote iOS UI by a locator chain rather than a handle. Each
 * gesture or query builds its parameters, adds the element's class name and its full locator from
 * the root parent down, and sends them through RemoteCommandUtils to the "element" target using
 * the driver's server and run id. Child elements are created reflectively with this element as
 * parent, so a chain grows one link per nesting level. Captures return Base64 text and can be
 * written as JPEG files under target/surefire-reports/image.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.client.utils.RemoteCommandUtils;
import com.taobao.sword.ios.elements.types.enums.IOSClassEnum;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;
import com.taobao.sword.ios.object.Rect;
import com.taobao.sword.ios.options.ElementDragOptions;
import com.taobao.sword.ios.options.ElementFlickOptions;
import com.taobao.sword.ios.options.ElementRotateOptions;
import com.taobao.sword.ios.options.ElementTapOptions;
import com.taobao.sword.ios.options.RotateOptions;
import com.taobao.sword.ios.options.TapOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * iOSRemoteElement,元素的远程表示
 *
 */
public class IOSRemoteElement extends AbstractRemoteElementContainer implements IIOSElement {

	/**
	 * Supplies the server address and run id on each command, and is handed on to every element
	 * located from this one.
	 */
	private IOSRemoteDriver remoteDriver;


	/**
	 * 远程application
	 */
	private IOSRemoteApplication remoteApplication;

	/**
	 * 远程上层元素对象
	 */
	private IOSRemoteElement parentElement;

	/**
	 * 元素定位器
	 */
	private Locator locator;

	/**
	 * Only stores its arguments. A null parent marks an element located directly from the
	 * application, and its locator then starts the chain sent to the server.
	 */
	public IOSRemoteElement(IOSRemoteDriver remoteDriver, IOSRemoteApplication remoteApplication, IOSRemoteElement parentElement,Locator locator) {
		this.remoteDriver = remoteDriver;
		this.remoteApplication = remoteApplication;
		this.parentElement = parentElement;
		this.locator = locator;
	}

	/**
	 * 从driver获取远程服务器地址
	 * @return
	 */
	public String getRemoteServer() {
		return remoteDriver.getRemoteServer();
	}

	/**
	 * 从driver获取远程运行id
	 * @return
	 */
	public Integer getRemoteRunId() {
		return remoteDriver.getRemoteRunId();
	}

	public Locator getElementLocator() {
		// Returns the result of clone() rather than the stored field; searchAllElement compares
		// these values with equals.
		return locator.clone();
	}
	
	public void tap() {
		executeRemoteCommand("tap");
	}

	public void tap(float offsetX, float offsetY) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Gesture commands wrap their arguments as an Object array under the key "params". Here
		// the offsets are sent together with a default TapOptions.
		params.put("params", new Object[]{new ElementTapOptions(offsetX, offsetY, new TapOptions())});
		executeRemoteCommand("tapWithOptions", params);
	}
	
	/**
	 * 双击元素
	 */
	public void doubleTap() {
		executeRemoteCommand("doubleTap");
	}
	
	public void touch(int duration) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("params", new Object[]{duration});
		executeRemoteCommand("touchAndHold",params);
	}

	public void tap(TapOptions options) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("params", new Object[]{options});
		executeRemoteCommand("tapWithOptions", params);
	}

	public void tap(float offsetX, float offsetY,TapOptions options) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("params",new Object[]{new ElementTapOptions(offsetX,offsetY,options)});
		executeRemoteCommand("tapWithOptions", params);
	}



	public void drag(float fromOffsetX,float fromOffsetY, float toOffsetX,float toOffsetY,int duration,int touchCount)
	{
		Map<String, Object> params = new HashMap<String,Object>();
		Rect.Point fromOffsetPoint = new Rect.Point(fromOffsetX,fromOffsetY);	 
		Rect.Point toOffsetPoint = new Rect.Point(toOffsetX,toOffsetY);
		ElementDragOptions elementOptions = new ElementDragOptions(fromOffsetPoint,toOffsetPoint,duration,touchCount);
		params.put("params",new Object[]{elementOptions});
		executeRemoteCommand("dragInsideWithOptions", params);
	}
	
	public void drag(float fromOffsetX, float fromOffsetY, float toOffsetX,float toOffsetY, int duration) {
		Map<String, Object> params = new HashMap<String,Object>();
		Rect.Point fromOffsetPoint = new Rect.Point(fromOffsetX,fromOffsetY);	 
		Rect.Point toOffsetPoint = new Rect.Point(toOffsetX,toOffsetY);
		// Without a touch count, null goes into the drag options in its place.
		ElementDragOptions elementOptions = new ElementDragOptions(fromOffsetPoint,toOffsetPoint,duration,null);
		params.put("params",new Object[]{elementOptions});
		executeRemoteCommand("dragInsideWithOptions", params);		
	}
	
	public void flick(float fromOffsetX, float fromOffsetY, float toOffsetX,float toOffsetY) {
		Map<String, Object> params = new HashMap<String,Object>();
		Rect.Point fromOffsetPoint = new Rect.Point(fromOffsetX,fromOffsetY);
		Rect.Point toOffsetPoint = new Rect.Point(toOffsetX,toOffsetY);
		// This flick variant likewise sends null as the touch count.
		ElementFlickOptions elementOptions = new ElementFlickOptions(fromOffsetPoint,toOffsetPoint,null);
		params.put("params", new Object[]{elementOptions});
		executeRemoteCommand("flickInsideWithOptions", params);
	}
	
	public void flick(float fromOffsetX, float fromOffsetY, float toOffsetX,float toOffsetY,int touchCount) {
		Map<String, Object> params = new HashMap<String,Object>();
		Rect.Point fromOffsetPoint = new Rect.Point(fromOffsetX, fromOffsetY);
		Rect.Point toOffsetPoint = new Rect.Point(toOffsetX,toOffsetY);
		ElementFlickOptions elementOptions = new ElementFlickOptions(fromOffsetPoint,toOffsetPoint,touchCount);
		params.put("params", new Object[]{elementOptions});
		executeRemoteCommand("flickInsideWithOptions", params);
	}

	public void rotate(float x, float y, RotateOptions options) {
		Map<String, Object> params = new HashMap<String, Object>();
		ElementRotateOptions elementOptions = new ElementRotateOptions(new Rect.Point(x, y),options);
		// Unlike the other gestures, rotate sends its options array already turned into a JSON
		// string by paramsToJSONString.
		params.put("params", paramsToJSONString(new Object[]{elementOptions}));
		executeRemoteCommand("rotateWithOptions", params);
	}

	public void scrollToVisible() {
		executeRemoteCommand("scrollToVisible");
	}

	public void setValue(String value) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("params", new Object[]{value});
		executeRemoteCommand("setValue", params);
	}

	public String getName() {
		return executeRemoteCommand("name", String.class);
	}
	
	public String getValue() {
		return executeRemoteCommand("value", String.class);
	}

	public String getLabel() {
		return executeRemoteCommand("label", String.class);
	}

	public boolean isFocused() {
		Boolean isFocused = executeRemoteCommand("isFocused", Boolean.class);
		// A null reply counts as false, here and in isEnabled and isVisible.
		return (isFocused==null?false:isFocused);
	}

	public boolean isEnabled() {
		Boolean isEnabled = executeRemoteCommand("isEnabled", Boolean.class);
		return (isEnabled==null?false:isEnabled);
	}

	@Override
	public boolean isVisible() {
		Boolean isVisible = executeRemoteCommand("isVisible", Boolean.class);
		return (isVisible==null?false:isVisible);
	}

	public Rect getRect() {
		return executeRemoteCommand("rect", Rect.class);
	}

	public Rect.Point hitpoint() {
		return executeRemoteCommand("hitpoint",Rect.Point.class);
	}

	public String getType() {
		return executeRemoteCommand("getType",String.class);
	}

	public IIOSElement getParentElement() {
		// Returns the parent given at construction, which is null for elements located from the
		// application.
		return this.parentElement;
	}

	@Override
	protected void executeRemoteCommand(String methodName) {
		executeRemoteCommand(methodName, new HashMap<Object, Object>());
	}

	@Override
	protected void executeRemoteCommand(String methodName, Object params) {
		// params must be a Map or null, otherwise this cast throws ClassCastException. The class
		// name and locator chain are added to that same map before sending.
		params = getElementParams((Map<String, Object>) params);
		RemoteCommandUtils.execute(getRemoteServer(), getRemoteRunId(), "element", methodName,params);
	}

	@Override
	protected <T> T executeRemoteCommand(String methodName, Class<?> clazz) {
		// Typed queries start from null params, which getElementParams replaces with a new map.
		return executeRemoteCommand(methodName, null, clazz);
	}

	@Override
	protected <T> T executeRemoteCommand(String methodName, Object params,Class<?> clazz) {
		params = getElementParams((Map<String, Object>) params);
		return RemoteCommandUtils.execute(getRemoteServer(), getRemoteRunId(), "element", methodName,params, clazz);
	}

	@Override
	protected <T> List<T> executeRemoteCommand2(String methodName, Object params,Class<?> clazz) {
		params = getElementParams((Map<String, Object>) params);
		return RemoteCommandUtils.execute2(getRemoteServer(), getRemoteRunId(), "element", methodName,params, clazz);
	}
	
	/**
	 * 得到元素的定位器
	 * @return
	 */
	protected Locator getLocator 	() {
		// Recursive: each call clones this element's locator and, for subclasses, overwrites its
		// class name with the enum name of the concrete class.
		Locator locator = this.locator.clone();
		String iosClass = IOSClassEnum.valueOfRemoteClass(this.getClass()).name();
		if(!this.getClass().equals(IOSRemoteElement.class)) {
			//子类元素使用其对应的类名
			locator.setClassName(iosClass);
		}
		// With a parent, the parent's chain is built first and this locator is attached below its
		// last child, so the result starts at the root. For a window holding a cell, the result is
		// the window locator with the cell locator as its child.
		if(parentElement != null) {
			Locator parentLocator = parentElement.getLocator();
			parentLocator.findLastChild().setChild(locator);
			return parentLocator;
		} else {
			return locator;
		}
	}
	
	/**
	 * 得到元素的远程命令所需要的参数
	 * @param params
	 * @return
	 */
	protected Map<String, Object> getElementParams(Map<String, Object> params) {
		// A null map is replaced; a map that is passed in is modified in place and returned.
		if(params == null) {
			params = new HashMap<String, Object>();
		}
		String iosClass = IOSClassEnum.valueOfRemoteClass(this.getClass()).name();
		// The class name sent comes from the enum entry for the concrete class, even for a plain
		// IOSRemoteElement whose locator keeps its own class name.
		params.put("elementClassName", iosClass);
		params.put("elementLocator", getLocator());
		return params;
	}

	@Override
	protected <T> T locateElement(Locator locator,Class<? extends IOSRemoteElement> elementClass) {
		try {
			Constructor<? extends IOSRemoteElement> constructor = elementClass.getConstructor(IOSRemoteDriver.class,IOSRemoteApplication.class, IOSRemoteElement.class,Locator.class);
			// Passing this as parent makes the new element's chain extend this one; the driver and
			// application are shared.
			return (T) constructor.newInstance(remoteDriver, remoteApplication, this, locator);
		} catch (Exception e) {
			throw new SwordIOSException(e);
		}
	}
	
	@Override
    public String captureScreen() {
		// Two remote calls: the element's rectangle is fetched, then sent itself as the parameter
		// object of captureRectWithName.
		Rect rect = getRect();
    	return RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureRectWithName", rect);
	}
    /**
     * 在本地生成截屏
     */
	public void captureScreenImage(String name) {
    	Map<String, String> params = new HashMap<String, String>();
    	// This variant sends empty params to captureScreenWithName, so unlike captureRectImage it
    	// does not use the element's rectangle.
    	String base64 = RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureScreenWithName", params);
    	// The file is written to target/surefire-reports/image/<name>.jpg, and only the image
    	// directory is created.
    	File imageFile = new File("target/surefire-reports/","image");
		File classScreenCaptureDir = new File(imageFile,name);
        try {
        	FileUtils.forceMkdir(imageFile);
        } catch (IOException e) {
          e.printStackTrace();
        }
	    saveBase64ToFile(base64,classScreenCaptureDir.getAbsolutePath()); // 保存为图片
	}
	public void captureRectImage(String name) {
		// The rectangle is fetched first; a failure in either remote call propagates before any
		// file is touched.
		Rect rect = getRect();
    	String base64 = RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureRectWithName", rect);
    	File imageFile = new File("target/surefire-reports/","image");	    
		File classScreenCaptureDir = new File(imageFile,name);
        try {
        	FileUtils.forceMkdir(imageFile);
        } catch (IOException e) {
          e.printStackTrace();
        }
	    saveBase64ToFile(base64,classScreenCaptureDir.getAbsolutePath()); // 保存为图片
	}
    
    /** 
     * 将Base64编码转化为文件 
     *  
     * @param base64String 
     *            Base64代码 
     * @param filePath 
     *            文件存放的路径 
     * @return file 
     */  
    public static File saveBase64ToFile(String base64String, String filePath) {  
        // 解码  
        byte[] data = decode(base64String);  
        System.out.println(data);
        // Case-insensitive suffix check: "cart" becomes "cart.jpg", while "Cart.JPG" stays as is.
        if(!filePath.toLowerCase().endsWith(".jpg")) {
        	filePath += ".jpg";
        }
        File file = new File(filePath);  
        FileOutputStream fos = null;  
        try {  
            // Overwrites any existing file. Write failures become SwordIOSException, and close
            // failures are ignored.
            fos = new FileOutputStream(file);  
            fos.write(data);  
            return file;  
        } catch (IOException e) {  
            throw new SwordIOSException("write capture screen file is error.", e);  
        } finally {  
            if (fos != null) {  
                try {  
                    fos.close();  
                } catch (IOException e) {  
                    // 忽略关闭时的异常  
                }  
            }  
        }  
    } 
    
    /** 
     * 将Base64编码转化为byte[] 
     *
     * @return byte[] 
     */  
	public static byte[] decode(String base64String) {
		// Text that is not Base64 throws SwordIOSException.
		byte[] bytes = null;
		try {
			// MIME decoding skips line separators and other non-alphabet characters, so wrapped
			// Base64 decodes; malformed padding still fails.
			bytes = Base64.getMimeDecoder().decode(base64String);
		} catch (IllegalArgumentException e) {
			throw new SwordIOSException("capture screen is not base64.", e);
		}
		return bytes;
	}
}
