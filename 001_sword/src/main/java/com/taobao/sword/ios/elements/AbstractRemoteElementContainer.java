/*
 * Gives a container of iOS UI elements one typed lookup per element kind, in a single form and a
 * list form, each keyed by a Locator. Every single lookup passes the matching remote class to the
 * abstract locateElement, which a subclass implements. Every list lookup goes through elements,
 * which asks the remote side for one locator per match and then resolves each through
 * locateElement. The remote class chosen in a getter decides the className sent to the remote
 * side, so each getter pairs its interface with its own remote implementation.
 */
package com.taobao.sword.ios.elements;

import com.taobao.sword.ios.elements.types.IIOSAlert;
import com.taobao.sword.ios.elements.types.IIOSButton;
import com.taobao.sword.ios.elements.types.IIOSCollectionView;
import com.taobao.sword.ios.elements.types.IIOSEditingMenu;
import com.taobao.sword.ios.elements.types.IIOSImage;
import com.taobao.sword.ios.elements.types.IIOSLink;
import com.taobao.sword.ios.elements.types.IIOSNavigationBar;
import com.taobao.sword.ios.elements.types.IIOSPageIndicator;
import com.taobao.sword.ios.elements.types.IIOSPicker;
import com.taobao.sword.ios.elements.types.IIOSPickerWheel;
import com.taobao.sword.ios.elements.types.IIOSPopover;
import com.taobao.sword.ios.elements.types.IIOSProgressIndicator;
import com.taobao.sword.ios.elements.types.IIOSScrollView;
import com.taobao.sword.ios.elements.types.IIOSSearchBar;
import com.taobao.sword.ios.elements.types.IIOSSecureTextField;
import com.taobao.sword.ios.elements.types.IIOSSegmentedControl;
import com.taobao.sword.ios.elements.types.IIOSSlider;
import com.taobao.sword.ios.elements.types.IIOSStaticText;
import com.taobao.sword.ios.elements.types.IIOSSwitch;
import com.taobao.sword.ios.elements.types.IIOSTabBar;
import com.taobao.sword.ios.elements.types.IIOSTableCell;
import com.taobao.sword.ios.elements.types.IIOSTableGroup;
import com.taobao.sword.ios.elements.types.IIOSTableView;
import com.taobao.sword.ios.elements.types.IIOSTextField;
import com.taobao.sword.ios.elements.types.IIOSTextView;
import com.taobao.sword.ios.elements.types.IIOSToolbar;
import com.taobao.sword.ios.elements.types.IIOSWebView;
import com.taobao.sword.ios.elements.types.IOSRemoteAlert;
import com.taobao.sword.ios.elements.types.IOSRemoteButton;
import com.taobao.sword.ios.elements.types.IOSRemoteCollectionView;
import com.taobao.sword.ios.elements.types.IOSRemoteEditingMenu;
import com.taobao.sword.ios.elements.types.IOSRemoteImage;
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
import com.taobao.sword.ios.elements.types.IOSRemoteSwitch;
import com.taobao.sword.ios.elements.types.IOSRemoteTabBar;
import com.taobao.sword.ios.elements.types.IOSRemoteTableCell;
import com.taobao.sword.ios.elements.types.IOSRemoteTableGroup;
import com.taobao.sword.ios.elements.types.IOSRemoteTableView;
import com.taobao.sword.ios.elements.types.IOSRemoteTextField;
import com.taobao.sword.ios.elements.types.IOSRemoteTextView;
import com.taobao.sword.ios.elements.types.IOSRemoteToolbar;
import com.taobao.sword.ios.elements.types.IOSRemoteWebView;
import com.taobao.sword.ios.elements.types.enums.IOSClassEnum;
import com.taobao.sword.ios.object.Locator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the remote-action base so the container can issue commands through
 * executeRemoteCommand2. Subclasses supply locateElement, which fixes how a locator becomes an
 * element object.
 */
public abstract class AbstractRemoteElementContainer extends AbstractRemoteIOSAction implements IElementContainer {

	/**
	 * Passes the generic IOSRemoteElement class rather than a specific control class.
	 */
	public IIOSElement element(Locator locator) {
		return locateElement(locator, IOSRemoteElement.class);
	}

	/**
	 * With IOSRemoteElement, the className sent is the name IOSClassEnum maps the generic class
	 * to. Each result is then built with the class its own locator reports.
	 */
	public List<IIOSElement> elements(Locator locator) {
		return elements(locator, IOSRemoteElement.class);
	}

	/**
	 * T is inferred from the return type with no compile-time check against the class argument.
	 * The object locateElement builds must therefore implement IIOSButton, or the call site throws
	 * ClassCastException.
	 */
	public IIOSButton button(Locator locator) {
		return locateElement(locator, IOSRemoteButton.class);
	}

	/**
	 * Each match is rebuilt with the class its own locator reports, not with IOSRemoteButton. The
	 * list therefore holds whatever kind the remote side assigned to each match.
	 */
	public List<IIOSButton> buttons(Locator locator) {
		return elements(locator, IOSRemoteButton.class);
	}

	/**
	 * Like every single getter, this sends no request itself; any remote call happens inside the
	 * subclass's locateElement.
	 */
	public IIOSCollectionView collectionView(Locator locator) {
		return locateElement(locator, IOSRemoteCollectionView.class);
	}

	/**
	 * Through elements, the className sent is IOSClassEnum's name for IOSRemoteCollectionView.
	 */
	public List<IIOSCollectionView> collectionViews(Locator locator) {
		return elements(locator, IOSRemoteCollectionView.class);
	}

	public IIOSEditingMenu editingMenu(Locator locator) {
		return locateElement(locator, IOSRemoteEditingMenu.class);
	}

	public List<IIOSEditingMenu> editingMenus(Locator locator) {
		return elements(locator, IOSRemoteEditingMenu.class);
	}

	public IIOSNavigationBar navigationBar(Locator locator) {
		return locateElement(locator, IOSRemoteNavigationBar.class);
	}

	public List<IIOSNavigationBar> navigationBars(Locator locator) {
		return elements(locator, IOSRemoteNavigationBar.class);
	}

	public IIOSLink link(Locator locator) {
		return locateElement(locator, IOSRemoteLink.class);
	}

	public List<IIOSLink> links(Locator locator) {
		return elements(locator, IOSRemoteLink.class);
	}

	public IIOSPageIndicator pageIndicator(Locator locator) {
		return locateElement(locator, IOSRemotePageIndicator.class);
	}

	public List<IIOSPageIndicator> pageIndicators(Locator locator) {
		return elements(locator, IOSRemotePageIndicator.class);
	}

	public IIOSImage image(Locator locator) {
		return locateElement(locator, IOSRemoteImage.class);
	}

	public List<IIOSImage> images(Locator locator) {
		return elements(locator, IOSRemoteImage.class);
	}

	public IIOSPicker picker(Locator locator) {
		return locateElement(locator, IOSRemotePicker.class);
	}

	public List<IIOSPicker> pickers(Locator locator) {
		return elements(locator, IOSRemotePicker.class);
	}

	/**
	 * Performs the same lookup as pickerWheel below; both use IOSRemotePickerWheel.
	 */
	public IIOSPickerWheel wheel(Locator locator) {
		return locateElement(locator, IOSRemotePickerWheel.class);
	}

	/**
	 * Same result as pickerWheels, since both pass IOSRemotePickerWheel.
	 */
	public List<IIOSPickerWheel> wheels(Locator locator) {
		return elements(locator, IOSRemotePickerWheel.class);
	}

	public IIOSPopover popover(Locator locator) {
		return locateElement(locator, IOSRemotePopover.class);
	}

	public List<IIOSPopover> popovers(Locator locator) {
		return elements(locator, IOSRemotePopover.class);
	}

	public IIOSProgressIndicator progressIndicator(Locator locator) {
		return locateElement(locator, IOSRemoteProgressIndicator.class);
	}

	public List<IIOSProgressIndicator> progressIndicators(Locator locator) {
		return elements(locator, IOSRemoteProgressIndicator.class);
	}

	public IIOSScrollView scrollView(Locator locator) {
		return locateElement(locator, IOSRemoteScrollView.class);
	}

	public List<IIOSScrollView> scrollViews(Locator locator) {
		return elements(locator, IOSRemoteScrollView.class);
	}

	/**
	 * Alerts are found like any other element, through the given locator, with IOSRemoteAlert as
	 * the class.
	 */
	public IIOSAlert alert(Locator locator) {
		return locateElement(locator, IOSRemoteAlert.class);
	}

	public List<IIOSAlert> alerts(Locator locator) {
		return elements(locator, IOSRemoteAlert.class);
	}

	/**
	 * Duplicates wheel above with the same remote class.
	 */
	public IIOSPickerWheel pickerWheel(Locator locator) {
		return locateElement(locator, IOSRemotePickerWheel.class);
	}

	public List<IIOSPickerWheel> pickerWheels(Locator locator) {
		return elements(locator, IOSRemotePickerWheel.class);
	}

	public IIOSSearchBar searchBar(Locator locator) {
		return locateElement(locator, IOSRemoteSearchBar.class);
	}

	public List<IIOSSearchBar> searchBars(Locator locator) {
		return elements(locator, IOSRemoteSearchBar.class);
	}

	/**
	 * Secure text fields have their own remote class, separate from textField's.
	 */
	public IIOSSecureTextField secureTextField(Locator locator) {
		return locateElement(locator, IOSRemoteSecureTextField.class);
	}

	public List<IIOSSecureTextField> secureTextFields(Locator locator) {
		return elements(locator, IOSRemoteSecureTextField.class);
	}

	public IIOSSegmentedControl segmentedControl(Locator locator) {
		return locateElement(locator, IOSRemoteSegmentedControl.class);
	}

	public List<IIOSSegmentedControl> segmentedControls(Locator locator) {
		return elements(locator, IOSRemoteSegmentedControl.class);
	}

	public IIOSSlider slider(Locator locator) {
		return locateElement(locator, IOSRemoteSlider.class);
	}

	public List<IIOSSlider> sliders(Locator locator) {
		return elements(locator, IOSRemoteSlider.class);
	}

	public IIOSStaticText staticText(Locator locator) {
		return locateElement(locator, IOSRemoteStaticText.class);
	}

	public List<IIOSStaticText> staticTexts(Locator locator) {
		return elements(locator, IOSRemoteStaticText.class);
	}

	/**
	 * The trailing underscore is needed because switch is a Java keyword. The list form below is
	 * spelled switchs.
	 */
	public IIOSSwitch switch_(Locator locator) {
		return locateElement(locator, IOSRemoteSwitch.class);
	}

	/**
	 * Sends IOSClassEnum's name for IOSRemoteSwitch as the className.
	 */
	public List<IIOSSwitch> switchs(Locator locator) {
		return elements(locator, IOSRemoteSwitch.class);
	}

	public IIOSTabBar tabBar(Locator locator) {
		return locateElement(locator, IOSRemoteTabBar.class);
	}

	public List<IIOSTabBar> tabBars(Locator locator) {
		return elements(locator, IOSRemoteTabBar.class);
	}

	public IIOSTableCell tableCell(Locator locator) {
		return locateElement(locator, IOSRemoteTableCell.class);
	}

	public List<IIOSTableCell> tableCells(Locator locator) {
		return elements(locator, IOSRemoteTableCell.class);
	}

	public IIOSTableGroup tableGroup(Locator locator) {
		return locateElement(locator, IOSRemoteTableGroup.class);
	}

	public List<IIOSTableGroup> tableGroups(Locator locator) {
		return elements(locator, IOSRemoteTableGroup.class);
	}

	public IIOSTableView tableView(Locator locator) {
		return locateElement(locator, IOSRemoteTableView.class);
	}

	public List<IIOSTableView> tableViews(Locator locator) {
		return elements(locator, IOSRemoteTableView.class);
	}

	public IIOSTextView textView(Locator locator) {
		return locateElement(locator, IOSRemoteTextView.class);
	}

	public List<IIOSTextView> textViews(Locator locator) {
		return elements(locator, IOSRemoteTextView.class);
	}

	public IIOSToolbar toolbar(Locator locator) {
		return locateElement(locator, IOSRemoteToolbar.class);
	}

	public List<IIOSToolbar> toolbars(Locator locator) {
		return elements(locator, IOSRemoteToolbar.class);
	}

	public IIOSWebView webView(Locator locator) {
		return locateElement(locator, IOSRemoteWebView.class);
	}

	public List<IIOSWebView> webViews(Locator locator) {
		return elements(locator, IOSRemoteWebView.class);
	}

	/**
	 * Uses IOSRemoteTextField, which is separate from the class secureTextField passes.
	 */
	public IIOSTextField textField(Locator locator) {
		return locateElement(locator, IOSRemoteTextField.class);
	}

	/**
	 * The query sends IOSRemoteTextField's enum name, which differs from the name secureTextFields
	 * sends.
	 */
	public List<IIOSTextField> textFields(Locator locator) {
		return elements(locator, IOSRemoteTextField.class);
	}

	/**
	 * Every typed getter above casts the result to its interface, so an implementation must return
	 * an instance of the class it is given.
	 */
	protected abstract <T> T locateElement(Locator locator, Class<? extends IOSRemoteElement> elementClass);

	/**
	 * Builds the request from the class's IOSClassEnum name and the locator, then calls the remote
	 * "elements" action. It expects back one Locator per match.
	 */
	protected <T> List<T> elements(Locator locator, Class<? extends IOSRemoteElement> clazz) {
		Map<String, Object> params = new HashMap<String, Object>();
		// valueOfRemoteClass maps the Java class back to its enum constant. The remote side
		// receives the constant's name, not the Java class name.
		params.put("className", IOSClassEnum.valueOfRemoteClass(clazz).name());
		params.put("locator", locator);
		// The loop below needs a non-null list. Zero matches give an empty result only when the
		// remote side returns an empty array.
		List<Locator> elementLocators = executeRemoteCommand2("elements", params, Locator.class);

		List<T> elements = new ArrayList<T>();
		for (Locator elementLocator : elementLocators) {
			// Each locator carries its own class name, so one result list can mix element kinds.
			// Each one is rebuilt with the remote class IOSClassEnum maps that name to.
			String iosClass = elementLocator.getClassName();
			Class<? extends IOSRemoteElement> elementClass = IOSClassEnum
					.valueOfName(iosClass).getRemoteClass();
			// locateElement is called once per match, in the order the remote side returned them,
			// so the list keeps that order.
			T element = locateElement(elementLocator, elementClass);
			elements.add(element);
		}
		// A new list is built on every call; nothing is cached between lookups.
		return elements;
	}
}
