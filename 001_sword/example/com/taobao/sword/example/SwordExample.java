/*
 * Starts or reuses a run of the demo app on the Sword server, types a user name, taps Sign in and
 * prints the field's value. It then saves a screenshot and ends the run.
 */
package com.taobao.sword.example;

import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.types.IIOSTextField;
import com.taobao.sword.ios.manager.IOSRemoteDriver;
import com.taobao.sword.ios.object.By;

import java.io.File;

/**
 * 示例：在已启动的Sword服务器上运行 stubs/Demo.app（或参数给出的.app路径），
 * 填写用户名、点击登录、读回输入的值、保存截图后退出。
 */
public class SwordExample {

	public static void main(String[] args) throws Exception {
		// A relative default resolves against the working directory, and getCanonicalPath removes
		// the ".." before the path goes to the server.
		String appPath = new File(args.length > 0 ? args[0] : "../stubs/Demo.app").getCanonicalPath();
		IOSRemoteDriver driver = IOSRemoteDriver.start(appPath);
		System.out.println("run id: " + driver.getRemoteRunId() + ", device: " + driver.getName());

		IIOSApplication app = driver.getApplication();
		IIOSTextField userName = app.textField(By.name("username"));
		userName.setValue("sword");
		app.button(By.label("Sign in")).tap();
		System.out.println("user name: " + userName.getValue());

		driver.captureScreenImage("example");
		System.out.println("screenshot: " + new File("target/surefire-reports/image/example.jpg").getAbsolutePath());
		driver.quit();
	}
}
