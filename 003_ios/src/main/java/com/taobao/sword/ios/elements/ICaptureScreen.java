/*
 * Screenshot contract: captureScreen returns a String, and the two other methods take an image
 * path.
 */
package com.taobao.sword.ios.elements;

public interface ICaptureScreen {

    String captureScreen();

    void captureScreenImage(String imagePath);

    void captureRectImage(String imagePath);

}
