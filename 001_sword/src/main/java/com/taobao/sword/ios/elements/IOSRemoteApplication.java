/*
 * Represents the application under test on a remote iOS device. Every query or action goes through
 * RemoteCommandUtils to the server and run id held by the shared IOSRemoteDriver, addressed to the
 * "application", "target" or "monkey" target. Elements are built reflectively with this
 * application as owner and no parent, so their locator chains start here. Screen captures come
 * back as Base64 text, which captureScreenImage and captureRectImage decode and write as JPEG
 * files under target/surefire-reports/image.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.client.utils.RemoteCommandUtils;
import com.taobao.sword.ios.elements.types.IIOSActionSheet;
import com.taobao.sword.ios.elements.types.IIOSAlert;
import com.taobao.sword.ios.elements.types.IIOSEditingMenu;
import com.taobao.sword.ios.elements.types.IIOSNavigationBar;
import com.taobao.sword.ios.elements.types.IIOSStatusBar;
import com.taobao.sword.ios.elements.types.IIOSTabBar;
import com.taobao.sword.ios.elements.types.IIOSToolbar;
import com.taobao.sword.ios.elements.types.IIOSWindow;
import com.taobao.sword.ios.elements.types.enums.IOSClassEnum;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.Locator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class IOSRemoteApplication extends AbstractRemoteElementTopContainer implements IIOSApplication {


	/**
	 * 远程驱动器
	 */
	protected IOSRemoteDriver remoteDriver;

	/**
	 * 构造函数
	 * @param remotedriver
	 */
	public IOSRemoteApplication(IOSRemoteDriver remotedriver) {
		this.remoteDriver = remotedriver;
	}

	/**
	 * 从driver获取远程服务器地址
	 * @return
	 */
	public String getRemoteServer() {
		// Server and run id are read from the driver on every command, so whatever the driver
		// holds at call time is used.
		return remoteDriver.getRemoteServer();
	}

	/**
	 * 从driver获取远程运行id
	 * @return
	 */
	public Integer getRemoteRunId() {
		return remoteDriver.getRemoteRunId();
	}

	@Override
	public String getBundleID() {
		return executeRemoteCommand("bundleID", String.class);
	}

	public void input(String input) {
		executeRemoteCommand("input", new Object[]{input});
	}

	public String getVersion() {
		return executeRemoteCommand("version", String.class);
	}

	@Override
	protected void executeRemoteCommand(String methodName) {
		// Commands without arguments still send an empty map rather than null.
		executeRemoteCommand(methodName, new HashMap<Object, Object>());
	}

	@Override
	protected void executeRemoteCommand(String methodName, Object params) {
		RemoteCommandUtils.execute(getRemoteServer(), getRemoteRunId(), "application", methodName, params);
	}

	@Override
	protected <T> T executeRemoteCommand(String methodName, Class<?> clazz) {
		// Typed queries with no arguments pass null params on to RemoteCommandUtils.
		return executeRemoteCommand(methodName, null, clazz);
	}

	@Override
	protected <T> T executeRemoteCommand(String methodName, Object params,Class<?> clazz) {
		return RemoteCommandUtils.execute(getRemoteServer(), getRemoteRunId(), "application", methodName, params, clazz);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected <T> List<T> executeRemoteCommand2(String methodName, Object params,Class<?> clazz) {
		return RemoteCommandUtils.execute2(getRemoteServer(), getRemoteRunId(), "application", methodName, params, clazz);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected <T> T locateElement(Locator locator,Class<? extends IOSRemoteElement> elementClass) {
		try {
			// Every class passed in, including each remote class from IOSClassEnum, needs a public
			// constructor taking driver, application, parent element and locator. If that
			// constructor is missing, getConstructor fails and the error is wrapped in
			// SwordIOSException.
			Constructor<? extends IOSRemoteElement> constructor = elementClass.getConstructor(IOSRemoteDriver.class,IOSRemoteApplication.class, IOSRemoteElement.class,Locator.class);
			// The parent is null because top-level elements hang directly off the application.
			// IOSRemoteElement's constructor only stores its arguments, so a wrong locator shows
			// up on the element's first remote command, not here.
			return (T) constructor.newInstance(remoteDriver, this, null, locator);
		} catch (Exception e) {
			throw new SwordIOSException(e);
		}
	}

	public IIOSAlert alert() {
		// Each of these accessors casts the element from locatorTopElement to the wanted
		// interface, so the enum's remote class must implement that interface or a
		// ClassCastException follows.
		return (IIOSAlert)locatorTopElement(IOSClassEnum.UIAAlert);
	}

	public IIOSActionSheet actionSheet() {
		return (IIOSActionSheet)locatorTopElement(IOSClassEnum.UIAActionSheet);
	}
	
	public IIOSEditingMenu editingMenu() {
		return (IIOSEditingMenu)locatorTopElement(IOSClassEnum.UIAEditingMenu);
	}


	public IIOSNavigationBar topNavigationBar() {
		return (IIOSNavigationBar)locatorTopElement(IOSClassEnum.UIANavigationBar);
	}
	
	public IIOSStatusBar statusBar() {
		return (IIOSStatusBar)locatorTopElement(IOSClassEnum.UIAStatusBar);
	}

	public IIOSToolbar topToolbar() {
		return (IIOSToolbar)locatorTopElement(IOSClassEnum.UIAToolbar);
	}

	public IIOSTabBar topTabBar() {
		return (IIOSTabBar)locatorTopElement(IOSClassEnum.UIATabBar);
	}

	@Override
	public IIOSWindow window(Integer index) {
		Locator locator = new Locator();
		locator.setIsTop(true);
		locator.setClassName(IOSClassEnum.UIAWindow.name());
		// With a null index, no index is set on the locator.
		if(index != null){
			locator.index(index);
		}
		Class<? extends IOSRemoteElement> remoteClass = IOSClassEnum.UIAWindow.getRemoteClass();
		return locateElement(locator, remoteClass);
	}

	@Override
	public List<IIOSWindow> windows() {
		Map<String, String> params = new HashMap<String, String>();
		// The window list comes from one remote call, with execute2 asked for a list typed as
		// IIOSWindow.
		return RemoteCommandUtils.execute2(getRemoteServer(), getRemoteRunId(), "application", "windows", params,IIOSWindow.class);
	}
	
	/**
	 * 构建指定元素并定位其在服务器对应元素
	 * @param iosClassEnum 元素的类名
	 * @return 返回构建的元素
	 */
	private IIOSElement locatorTopElement(IOSClassEnum iosClassEnum) {
		Locator locator = new Locator();
		// A top-marked locator whose class name is the enum constant's name is how these accessors
		// address alerts, bars and menus of the whole application.
		locator.setIsTop(true);
		locator.setClassName(iosClassEnum.name());
		Class<? extends IOSRemoteElement> remoteClass = iosClassEnum.getRemoteClass();
		return locateElement(locator, remoteClass);
	}

	public void releaseMonkey() {
		Map<String, String> params = new HashMap<String, String>();
		RemoteCommandUtils.execute(getRemoteServer(), getRemoteRunId(), "monkey", "monkey", params);	 
	}
	
    public String captureScreen() {
		Map<String, String> params = new HashMap<String, String>();
    	// Returns the server's Base64 text unchanged; nothing is written to disk.
    	return RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureScreenWithName", params);
	}

	/**
	 * 在本地生成截屏
	 */
	public void captureScreenImage(String name) {
		Map<String, String> params = new HashMap<String, String>();
    	String base64 = RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureScreenWithName", params);
    	// The file ends up at target/surefire-reports/image/<name>.jpg relative to the working
    	// directory. Only the image directory is created, so a name containing subdirectories that
    	// do not exist makes the write fail with SwordIOSException.
    	File imageFile = new File("target/surefire-reports/","image");
		File classScreenCaptureDir = new File(imageFile,name);
        try {
        	FileUtils.forceMkdir(imageFile);
        } catch (IOException e) {
        	// A failed mkdir is only printed; the write below then raises the error.
        	e.printStackTrace();
        }
	    saveBase64ToFile(base64,classScreenCaptureDir.getAbsolutePath()); // 保存为图片
	}
	
	public void captureRectImage(String name) {
		Map<String, String> params = new HashMap<String, String>();
    	// Same as captureScreenImage, except that the server is asked for captureRectWithName,
    	// still with empty params.
    	String base64 = RemoteCommandUtils.executeReturnImage(getRemoteServer(), getRemoteRunId(), "target", "captureRectWithName", params);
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
        // The suffix test ignores case: "home" becomes "home.jpg", while "Home.JPG" is kept as is.
        if(!filePath.toLowerCase().endsWith(".jpg")) {
        	filePath += ".jpg";
        }
        File file = new File(filePath);  
        FileOutputStream fos = null;  
        try {  
            // An existing file at the path is overwritten.
            fos = new FileOutputStream(file);  
            fos.write(data);  
            return file;  
        } catch (IOException e) {  
            // Write errors become SwordIOSException; errors while closing are ignored.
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
			// The MIME decoder skips line separators and other characters outside the Base64
			// alphabet, so wrapped text decodes. Malformed data such as bad padding still fails.
			bytes = Base64.getMimeDecoder().decode(base64String);
		} catch (IllegalArgumentException e) {
			throw new SwordIOSException("capture screen is not base64.", e);
		}
		return bytes;
	}
}
