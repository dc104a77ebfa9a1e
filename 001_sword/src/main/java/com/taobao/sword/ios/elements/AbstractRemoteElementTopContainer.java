/*
 * Waits for and looks up elements on a remote iOS application by polling. waitForElement calls
 * searchElement every 100 ms until its deadline. searchElement counts a locator as found only when
 * building the element and reading its name both succeed. searchAllElement instead scans the
 * visible elements of every window for an equal locator.
 */
package com.taobao.sword.ios.elements;

import com.alibaba.fastjson.JSON;
import com.taobao.sword.ios.elements.types.IIOSWindow;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.object.By;
import com.taobao.sword.ios.object.Locator;

import java.util.List;

public abstract class AbstractRemoteElementTopContainer extends AbstractRemoteElementContainer implements IElementTopContainer {

	public IIOSElement waitForElement(Locator locator,int timeoutMillis) {
		boolean findView = false;
		// The deadline is fixed once. With timeoutMillis 1000 the loop makes about ten probes;
		// with zero or a negative value no probe runs and the exception below is thrown.
		Long endTime = System.currentTimeMillis() + timeoutMillis;
		while(System.currentTimeMillis()< endTime) {
			boolean search = searchElement(locator);
			if (search == false) {
				try {Thread.sleep(100L);} catch (Throwable e) {}
			} else {
				findView = true;break;
			}
		}
		if (findView == false) {
			throw new SwordIOSException("在指定的时间内，无法找到符合要求的View,超时时间为:"+timeoutMillis+"ms,查找的属性为:"+JSON.toJSONString(locator));
		}	
		// A new element is built from the locator; the probe's element is not reused.
		return locateElement(locator,IOSRemoteElement.class);
	}
	
	public boolean searchElement(Locator locator) {
		boolean search = true;
		// Locating only constructs the object, so the name is read to force a remote round trip,
		// and any failure there means not found.
		try {
			((IOSRemoteElement) locateElement(locator,IOSRemoteElement.class)).getName();
		} catch (Exception e) {
			search = false;
		}		
		return search;
	}
	
	public boolean searchAllElement(IIOSApplication application ,Locator mylocator) {
		boolean search = false;
		List<IIOSWindow> windows =  application.windows();
		System.out.println("本application一共有"+windows.size()+"个window.....");
		//遍历所有window
		for(int i=0;i<windows.size();i++) {
			// Each window is fetched again by index and its elements are listed with By.null_(). A
			// match sets the result, but the scan still runs over every remaining element.
			List<IIOSElement> elements = application.window(i).elements(By.null_());
			//遍历所有元素
			for (IIOSElement element : elements) {
				try{
					if(!element.isVisible()) {
						continue;
					}
				}catch(Exception e) {
					continue;//无法获取可见性，则不获取该元素locator
				}
				try{
					Locator locator = ((IOSRemoteElement)element).getElementLocator().clone();//从集合中获取元素locator
					if (locator.equals(mylocator)) {
						search=true;
					}
				}catch(Exception e) {
					//若获取元素locator有问题，则直接进入下一组件循环
				}
			}
		}
		return search;
	}

}
