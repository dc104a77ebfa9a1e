/*
 * Maps each UIA class name to the Java class that wraps such a control and to the selector method
 * name used when printing a locator. LibraryUtils.getLocatorStr resolves a locator's class name
 * through valueOfName to choose that method, and the HTML generators turn an element's runtime
 * class back into a constant name through valueOfRemoteClass. Both lookups scan the constants in
 * declaration order and fall back to UIAElement when nothing matches, so neither returns null.
 */
package com.taobao.sword.ios.elements.types.enums;

import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.elements.types.IOSRemoteActionSheet;
import com.taobao.sword.ios.elements.types.IOSRemoteAlert;
import com.taobao.sword.ios.elements.types.IOSRemoteButton;
import com.taobao.sword.ios.elements.types.IOSRemoteCollectionView;
import com.taobao.sword.ios.elements.types.IOSRemoteEditingMenu;
import com.taobao.sword.ios.elements.types.IOSRemoteImage;
import com.taobao.sword.ios.elements.types.IOSRemoteKey;
import com.taobao.sword.ios.elements.types.IOSRemoteKeyboard;
import com.taobao.sword.ios.elements.types.IOSRemoteLink;
import com.taobao.sword.ios.elements.types.IOSRemoteNavigationBar;
import com.taobao.sword.ios.elements.types.IOSRemotePageIndicator;
import com.taobao.sword.ios.elements.types.IOSRemotePicker;
import com.taobao.sword.ios.elements.types.IOSRemotePickerWheel;
import com.taobao.sword.ios.elements.types.IOSRemotePopover;
import com.taobao.sword.ios.elements.types.IOSRemoteProgressIndicator;
import com.taobao.sword.ios.elements.types.IOSRemoteScrollView;
import com.taobao.sword.ios.elements.types.IOSRemoteSearchBar;
import com.taobao.sword.ios.elements.types.IOSRemoteSecureTextField;
import com.taobao.sword.ios.elements.types.IOSRemoteSegmentedControl;
import com.taobao.sword.ios.elements.types.IOSRemoteSlider;
import com.taobao.sword.ios.elements.types.IOSRemoteStaticText;
import com.taobao.sword.ios.elements.types.IOSRemoteStatusBar;
import com.taobao.sword.ios.elements.types.IOSRemoteSwitch;
import com.taobao.sword.ios.elements.types.IOSRemoteTabBar;
import com.taobao.sword.ios.elements.types.IOSRemoteTableCell;
import com.taobao.sword.ios.elements.types.IOSRemoteTableGroup;
import com.taobao.sword.ios.elements.types.IOSRemoteTableView;
import com.taobao.sword.ios.elements.types.IOSRemoteTextField;
import com.taobao.sword.ios.elements.types.IOSRemoteTextView;
import com.taobao.sword.ios.elements.types.IOSRemoteToolbar;
import com.taobao.sword.ios.elements.types.IOSRemoteWebView;
import com.taobao.sword.ios.elements.types.IOSRemoteWindow;

/**
 * 本枚举工具类，继承自IOSRemoteElement的IOS控件。
 * 这些类如果需要对同一选择器，进行调用，需要使用枚举工具类进行对象的转化。<br>
 * 
 */
public enum IOSClassEnum {
	/**
	 * Fallback constant for both lookups; its method "element" is also the default getLocatorStr
	 * keeps when a constant has no method of its own.
	 */
	UIAElement(IOSRemoteElement.class, "element"),
	UIAAlert(IOSRemoteAlert.class,"alert"),
	/**
	 * A null method means no dedicated selector: getLocatorStr then keeps "element" and adds an
	 * explicit .className(...) condition to the locator string.
	 */
	UIAActionSheet(IOSRemoteActionSheet.class,null),
	UIAButton(IOSRemoteButton.class,"button"),
	UIACollectionView(IOSRemoteCollectionView.class,"collectionView"),
	UIAEditingMenu(IOSRemoteEditingMenu.class,null),
	UIALink(IOSRemoteLink.class,"link"),
	UIAImage(IOSRemoteImage.class,"image"),
	UIANavigationBar(IOSRemoteNavigationBar.class,null),
	UIAPageIndicator(IOSRemotePageIndicator.class,"pageIndicator"),
	UIAPicker(IOSRemotePicker.class,"picker"),
	UIAPickerWheel(IOSRemotePickerWheel.class,"pickerWheel"),
	UIAPopover(IOSRemotePopover.class,"popover"),
	UIAProgressIndicator(IOSRemoteProgressIndicator.class,"progressIndicator"),
	UIAScrollView(IOSRemoteScrollView.class,"scrollView"),
	UIASearchBar(IOSRemoteSearchBar.class,"searchBar"),
	UIASecureTextField(IOSRemoteSecureTextField.class,"secureTextField"),
	UIASegmentedControl(IOSRemoteSegmentedControl.class,"segmentedControl"),
	UIASlider(IOSRemoteSlider.class,"slider"),
	UIAStaticText(IOSRemoteStaticText.class,"staticText"),
	/**
	 * The trailing underscore is needed because switch is a Java keyword and cannot name a method.
	 */
	UIASwitch(IOSRemoteSwitch.class,"switch_"),
	UIAStatusBar(IOSRemoteStatusBar.class,null),
	UIATableCell(IOSRemoteTableCell.class,"tableCell"),
	UIATableGroup(IOSRemoteTableGroup.class,"tableGroup"),
	UIATabBar(IOSRemoteTabBar.class,"tabBar"),
	UIATableView(IOSRemoteTableView.class,"tableView"),
	UIATextView(IOSRemoteTextView.class,"textView"),
	UIATextField(IOSRemoteTextField.class,"textField"),
	UIAToolbar(IOSRemoteToolbar.class,"toolbar"),
	UIAWebView(IOSRemoteWebView.class,"webView"),
	UIAWindow(IOSRemoteWindow.class,"window"),
	UIAKeyboard(IOSRemoteKeyboard.class,null),
	/**
	 * The comma before the semicolon is legal Java and lets a new constant be appended without
	 * touching this line.
	 */
	UIAKey(IOSRemoteKey.class,"key"),;
	
	
	// 远程控件类
	private Class<? extends IOSRemoteElement> remoteClass;
	// 远程控件类的封装方法名
	private String remoteMethod;
	
	/**
	 * Both fields are set once here and never changed afterwards.
	 */
	private IOSClassEnum(Class<? extends IOSRemoteElement> remoteClass,String remoteMethod){
		this.remoteClass = remoteClass;
		this.remoteMethod = remoteMethod;
	}

	/**
	 * 获取远程控件类
	 * @return
	 */
	public Class<? extends IOSRemoteElement> getRemoteClass() {
		return remoteClass;
	}

	/**
	 * 获取远程控件类的封装方法名
	 * @return
	 */
	public String getRemoteMethod() {
		return remoteMethod;
	}
	
	/**
	 * 获得参数对应的枚举类。
	 * 如果没有，默认为UIAElement
	 * @param remoteClass
	 * @return
	 */
	public static IOSClassEnum valueOfRemoteClass(Class<? extends IOSRemoteElement> remoteClass){
		// Linear scan over all constants; if two constants shared a class, the first declared
		// would win.
		for(IOSClassEnum iosClassEnum : IOSClassEnum.values()){
			// Exact class match only, so a subclass of a mapped class, or a null argument, falls
			// through to UIAElement.
			if(iosClassEnum.remoteClass.equals(remoteClass)){
				return iosClassEnum;
			}
		}
		return UIAElement;
	}
	
	/**
	 * 获得参数对应的枚举类。
	 * 如果没有，默认为UIAElement
	 * @param name
	 * @return
	 */
	public static IOSClassEnum valueOfName(String name){
		for(IOSClassEnum iosClassEnum : IOSClassEnum.values()){
			// Compares with the constant name exactly and case-sensitively: "UIAButton" gives
			// UIAButton, while "uiabutton" or null gives UIAElement.
			if(iosClassEnum.name().equals(name)){
				return iosClassEnum;
			}
		}
		return UIAElement;
	}
}
