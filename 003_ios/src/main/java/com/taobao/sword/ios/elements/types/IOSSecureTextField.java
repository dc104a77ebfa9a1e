/*
 * Text field subtype; no lookup in IElementContainer returns this type.
 */
package com.taobao.sword.ios.elements.types;

public interface IOSSecureTextField extends IIOSTextField {}
