/*
 * Declares element lookups by Locator, one pair per element kind: a singular method returns one
 * typed element, and a plural method returns a List of the same type. IIOSApplication and
 * IIOSElement both extend this interface, so the same lookups can start from the application or
 * from any element. Collection, table and web view results are typed as subtypes of
 * IIOSScrollView, so they also carry the scroll methods.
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
import com.taobao.sword.ios.object.Locator;

import java.util.List;

public interface IElementContainer {

    /**
     * This pair is untyped. Its results are only the base IIOSElement type, so type-specific
     * methods such as scrollUp or selectValue are not reachable without a cast.
     */
    IIOSElement     element(Locator loc);
    List<IIOSElement>   elements(Locator loc);

    IIOSButton      button(Locator loc);
    List<IIOSButton>    buttons(Locator loc);

    /**
     * IIOSCollectionView extends IIOSScrollView, so these results also offer scrollUp, scrollDown,
     * scrollLeft and scrollRight.
     */
    IIOSCollectionView      collectionView(Locator loc);
    List<IIOSCollectionView>    collectionViews(Locator loc);

    IIOSTextField   textField(Locator loc);
    List<IIOSTextField> textFields(Locator loc);

    /**
     * These lookups return IIOSSecureTextField, which extends IIOSElement directly. The separate
     * IOSSecureTextField type, which does extend IIOSTextField, is not returned by any lookup
     * here.
     */
    IIOSSecureTextField   secureTextField(Locator loc);
    List<IIOSSecureTextField> secureTextFields(Locator loc);

    IIOSEditingMenu editingMenu(Locator loc);
    List<IIOSEditingMenu> editingMenus(Locator loc);

    IIOSNavigationBar   navigationBar(Locator loc);
    List<IIOSNavigationBar> navigationBars(Locator loc);

    IIOSLink    link(Locator loc);
    List<IIOSLink>  links(Locator loc);

    IIOSImage   image(Locator loc);
    List<IIOSImage> images(Locator loc);

    IIOSPageIndicator   pageIndicator(Locator loc);
    List<IIOSPageIndicator> pageIndicators(Locator loc);

    IIOSPicker  picker(Locator loc);
    List<IIOSPicker>    pickers(Locator loc);

    /**
     * The wheel and pickerWheel pairs have identical parameter and return types, so an
     * implementation must provide both. Both return IIOSPickerWheel, which adds selectValue to the
     * picker methods.
     */
    IIOSPickerWheel wheel(Locator loc);
    List<IIOSPickerWheel>   wheels(Locator loc);

    IIOSPickerWheel pickerWheel(Locator loc);
    List<IIOSPickerWheel> pickerWheels(Locator loc);

    IIOSPopover    popover(Locator loc);
    List<IIOSPopover>   popovers(Locator loc);

    IIOSProgressIndicator   progressIndicator(Locator loc);
    List<IIOSProgressIndicator>   progressIndicators(Locator loc);

    IIOSScrollView  scrollView(Locator loc);
    List<IIOSScrollView>    scrollViews(Locator loc);

    IIOSAlert alert(Locator loc);
    List<IIOSAlert> alerts(Locator loc);

    /**
     * IIOSSearchBar is a subtype of IIOSTextField, so a search bar can be passed wherever a text
     * field is expected.
     */
    IIOSSearchBar searchBar(Locator loc);
    List<IIOSSearchBar> searchBars(Locator loc);

    IIOSSegmentedControl segmentedControl(Locator loc);
    List<IIOSSegmentedControl> segmentedControls(Locator loc);

    IIOSSlider  slider(Locator loc);
    List<IIOSSlider>    sliders(Locator loc);

    IIOSStaticText  staticText(Locator loc);
    List<IIOSStaticText>    staticTexts(Locator loc);

    /**
     * The trailing underscore is required because switch is a reserved Java keyword. The plural
     * keeps the spelling switchs.
     */
    IIOSSwitch  switch_(Locator loc);
    List<IIOSSwitch>    switchs(Locator loc);

    IIOSTabBar  tabBar(Locator loc);
    List<IIOSTabBar>    tabBars(Locator loc);

    IIOSTableCell   tableCell(Locator loc);
    List<IIOSTableCell> tableCells(Locator loc);

    IIOSTableGroup  tableGroup(Locator loc);
    List<IIOSTableGroup>    tableGroups(Locator loc);

    /**
     * Table views, like web views below, extend IIOSScrollView and so gain the four directional
     * scroll methods.
     */
    IIOSTableView tableView(Locator loc);
    List<IIOSTableView> tableViews(Locator loc);

    IIOSTextView    textView(Locator loc);
    List<IIOSTextView>  textViews(Locator loc);

    IIOSToolbar toolbar(Locator loc);
    List<IIOSToolbar>   toolbars(Locator loc);

    IIOSWebView webView(Locator loc);
    List<IIOSWebView>   webViews(Locator loc);

}
