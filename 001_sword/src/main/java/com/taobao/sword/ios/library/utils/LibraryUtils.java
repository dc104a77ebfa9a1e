/*
 * Walks the element tree of a remote iOS application and writes browsable HTML catalogues of its
 * controls. For each element that passes a visibility filter, it builds an HtmlViewContext holding
 * a printable locator expression from getLocatorStr, an IOSClassEnum name and an optional
 * screenshot saved under an image folder. The list is then merged into the classpath Velocity
 * template template/html.vm. createLibraryHtml repeats this once per console answer from
 * showMessage, and the Ext variants run without prompting. Any element whose visibility check,
 * cast or locator step throws is skipped without failing the run.
 */
package com.taobao.sword.ios.library.utils;

import com.alibaba.fastjson.JSON;
import com.taobao.sword.ios.elements.IIOSApplication;
import com.taobao.sword.ios.elements.IIOSElement;
import com.taobao.sword.ios.elements.IOSRemoteElement;
import com.taobao.sword.ios.elements.types.IIOSWindow;
import com.taobao.sword.ios.elements.types.enums.IOSClassEnum;
import com.taobao.sword.ios.object.By;
import com.taobao.sword.ios.object.Locator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class LibraryUtils {

	// One reader serves every prompt, so the lines it has read ahead are not lost.
	private static InputStream stdinSource;
	/**
	 * Wraps stdinSource and is rebuilt only when System.in changes.
	 */
	private static BufferedReader stdin;

	/**
	 * 生成IOS全部对象的Html文件
	 * @param application
	 * @param savePath
	 * @throws Exception
	 */
	public static void createLibraryHtml(IIOSApplication application,String savePath) throws Exception{
		// A directory despite the .html suffix; each answer from the prompt becomes a subdirectory
		// of it.
		File htmlDir = new File(new File(savePath),application.getBundleID()+".library.html");

		// Each pass re-reads the application's whole element tree, so every answer captures
		// whatever is on screen at that moment.
		while(true){
			String path = showMessage();
			// Matches "n" in any case with surrounding spaces; showMessage also returns "n" at end
			// of input, which ends the loop.
			if(path.trim().toLowerCase().equals("n")){
				break;
			}
			File goalDir = new File(htmlDir,path);
			// Reusing a directory name replaces its earlier contents instead of mixing old and new
			// images.
			if(goalDir.exists()){
				FileUtils.deleteDirectory(goalDir.getAbsoluteFile());
			}
			File toDir = new File(htmlDir,path);
			FileUtils.forceMkdir(toDir);
			File toImageDir = new File(toDir,"image");
			FileUtils.forceMkdir(toImageDir);
			
			System.out.println("开始生成对象Html……");
			List<IIOSElement> elements = application.elements(By.null_());
			// Advances only when a screenshot is saved, so image files are numbered 0, 1, 2…
			// without gaps even when elements are skipped.
			int imageIndex = 0;
			List<HtmlViewContext> htmlViews =new ArrayList<HtmlViewContext>();
			for(IIOSElement ele : elements){
				try{
					// A failing visibility query is treated like an invisible element and skipped.
					if(!ele.isVisible()){
						continue;
					}
				}catch(Exception e){
					continue;
				}
				try{
					/**
					 * 获取对象的Locator
					 */
					Locator locator = ((IOSRemoteElement) ele).getElementLocator().clone();
					HtmlViewContext htmlView = new HtmlViewContext();
					htmlViews.add(htmlView);
					htmlView.setLocator(getLocatorStr(locator));
					// Stores the enum constant name for the element's exact runtime class, or
					// UIAElement when that class is not mapped.
					htmlView.setClazzname(IOSClassEnum.valueOfRemoteClass(((IOSRemoteElement) ele).getClass()).toString());
					System.out.println("正在生成对象的classname："+htmlView.getClazzname());
					System.out.println("正在生成对象："+htmlView.getLocator());
					
					String base64 = null;
					/**
					 * 获取截图
					 */
					try {
						// A failed screenshot is logged, but the element stays in the list without
						// an image.
						base64 = ele.captureScreen();
					} catch (Exception e) {
						System.out.println("截图失败！：原因是：");
						e.printStackTrace();
					}

					/**
					 * 图像生成器
					 */
					if(StringUtils.isNotEmpty(base64)){
						//保存图像
						File imageFile = IOSRemoteElement.saveBase64ToFile(base64,new File(toImageDir,String.valueOf(imageIndex)).getAbsolutePath());
						// Only the bare file name is kept; the file lives in the image
						// subdirectory beside the generated page.
						htmlView.setImage(imageFile.getName());
						imageIndex ++;
					}

				}catch(Exception e){
					continue;
				}
			}
			// When no element qualified, no page is written and only the empty directories remain.
			if(!htmlViews.isEmpty()){
				/**
				 * 生成Html
				 */
				// 设置velocity资源加载器
				VelocityEngine velocityEngine =  initVelocityEngine("utf-8");// 配置资源加载器
				VelocityContext velContext = new VelocityContext();
				velContext.put("htmlViews", htmlViews);
				velContext.put("bundleID", application.getBundleID());
				// 将velocity模板和数据模型合并，输出到指定文件
				mergeVelocityTemplate(velocityEngine, velContext, "template/html.vm", new File(toDir, "library.html"),"utf-8");
			}
			System.out.println("生成对象Html结束……");
		}
	}
	
	/**
	 * 生成IOS全部对象的Html文件
	 * @param application
	 * @param savePath
	 * @throws Exception
	 */
	public static void createLibraryHtmlExt(IIOSApplication application,String savePath,String subPath) throws Exception{
		// One output tree is written per window, with no prompt; window i goes to
		// "<bundleID>.library_window<i>.html/<subPath>/library_window<i>.html".
		List<IIOSWindow> windows = application.windows();
		System.out.println("本application一共有"+windows.size()+"个window.....");
		
		for (int i=0;i<windows.size();i++){
			System.out.println("开始生成window"+i+"的对象");
			File htmlDir = new File(new File(savePath),application.getBundleID()+".library_window"+i+".html");

			File toDir = new File(htmlDir,subPath);
			if(toDir.exists()){
				FileUtils.deleteDirectory(toDir.getAbsoluteFile());
			}
			FileUtils.forceMkdir(toDir);

			File toImageDir = new File(toDir,"image");
			FileUtils.forceMkdir(toImageDir);

			System.out.println("开始生成对象Html……");
			// Fetches the window again by index rather than using the list above, so elements are
			// read from application.window(i).
			List<IIOSElement> elements = application.window(i).elements(By.null_());
			int imageIndex = 0;
			List<HtmlViewContext> htmlViews =new ArrayList<HtmlViewContext>();
			int index = 0;
			for(IIOSElement ele : elements){
				index++;
				
				try{
					if(!ele.isVisible()){
						continue;
					}
				}catch(Exception e){
					continue;
				}
				
				try{
					/**
					 * 获取对象的Locator
					 */
					Locator locator = ((IOSRemoteElement) ele).getElementLocator().clone();
					HtmlViewContext htmlView = new HtmlViewContext();
					htmlViews.add(htmlView);
					htmlView.setLocator(getLocatorStr(locator));
					htmlView.setClazzname(IOSClassEnum.valueOfRemoteClass(((IOSRemoteElement) ele).getClass()).toString());
					System.out.println("正在生成对象的classname："+htmlView.getClazzname() );	
					System.out.println("正在生成对象："+htmlView.getLocator()+"  Classname是："+IOSClassEnum.valueOfRemoteClass(((IOSRemoteElement) ele).getClass()));
					
					String base64 = null;
					/**
					 * 获取截图
					 */
					try {
						// Unlike createLibraryHtml, screenshot failures here are silent; the
						// element is kept without an image.
						base64 = ele.captureScreen();
					} catch (Exception e) {
					}

					/**
					 * 图像生成器
					 */
					if(StringUtils.isNotEmpty(base64)){
						////保存base64图像
						File imageFile = IOSRemoteElement.saveBase64ToFile(base64,new File(toImageDir,String.valueOf(imageIndex)).getAbsolutePath());
						htmlView.setImage(imageFile.getName());
						imageIndex ++;
					}

				}catch(Exception e){
					continue;
				}
			}
			if(!htmlViews.isEmpty()){
				/**
				 * 生成Html
				 */
				// 设置velocity资源加载器
				VelocityEngine velocityEngine =  initVelocityEngine("utf-8");// 配置资源加载器
				VelocityContext velContext = new VelocityContext();
				velContext.put("htmlViews", htmlViews);
				velContext.put("bundleID", application.getBundleID());
				// Extra template variable naming the window, e.g. "window0" for the first one.
				velContext.put("windowID","window"+i);
				// 将velocity模板和数据模型合并，输出到指定文件
				mergeVelocityTemplate(velocityEngine, velContext, "template/html.vm", new File(toDir, "library_window"+i+".html"),"utf-8");
			}
		}
		System.out.println("生成对象Html结束……");
	}
	
	/**
	 * Renders the subtree under one element into htmlDir/path/<path>.library.html, e.g. path
	 * "home" gives home/home.library.html. The directory is not cleared first, and no class name
	 * is set on the views.
	 */
	public static void createHtml(IIOSElement iose,File htmlDir,String path) throws Exception{
		File toDir = new File(htmlDir,path);

		FileUtils.forceMkdir(toDir);

		File toImageDir = new File(toDir,"image");
		FileUtils.forceMkdir(toImageDir);

		List<IIOSElement> elements = iose.elements(By.null_());
		int imageIndex = 0;
		List<HtmlViewContext> htmlViews =new ArrayList<HtmlViewContext>();
		int index = 0;
		for(IIOSElement ele : elements){
			index++;
			
			try{
				if(!ele.isVisible()){
					continue;
				}
			}catch(Exception e){
				continue;
			}
			
			try{
				/**
				 * 获取对象的Locator
				 */
				Locator locator = ((IOSRemoteElement) ele).getElementLocator().clone();
				HtmlViewContext htmlView = new HtmlViewContext();
				htmlViews.add(htmlView);
				htmlView.setLocator(getLocatorStr(locator));
	
				System.out.println("正在生成对象："+htmlView.getLocator() + ele.getClass().toString());	
				/**
				 * 获取截图
				 */
				String base64 = null;
				try {
					base64 = ele.captureScreen();
				} catch (Exception e) {
				}

				/**
				 * 图像生成器
				 */
				if(StringUtils.isNotEmpty(base64)){
					////保存base64图像
					File imageFile = IOSRemoteElement.saveBase64ToFile(base64,new File(toImageDir,String.valueOf(imageIndex)).getAbsolutePath());
					htmlView.setImage(imageFile.getName());
					imageIndex ++;
				}

			}catch(Exception e){
				//如果是.RemoteElement转为.IOSRemoteElement失败，直接跳过当前循环即可。
				continue;
			}
		}
		if(!htmlViews.isEmpty()){

			/**
			 * 生成Html
			 */
			// 设置velocity资源加载器
			VelocityEngine velocityEngine =  initVelocityEngine("utf-8");// 配置资源加载器
			VelocityContext velContext = new VelocityContext();
			velContext.put("htmlViews", htmlViews);
			// The template receives the literal text "bundleID" here, because no application is
			// available to this method.
			velContext.put("bundleID", "bundleID");
			// 将velocity模板和数据模型合并，输出到指定文件
			mergeVelocityTemplate(velocityEngine, velContext, "template/html.vm", new File(toDir, path+".library.html"),"utf-8");
		}
	}



	/**
	 * 生成没显示的对象的Html
	 * @param application
	 * @param savePath
	 * @throws Exception
	 */
	public static void createInVisibleLibraryHtmlExt(IIOSApplication application,String savePath,String subPath) throws Exception{
		// Same flow as createLibraryHtmlExt over the whole application, but it keeps only the
		// elements reported as not visible.
		File htmlDir = new File(new File(savePath),application.getBundleID()+".InVisibleLibrary.html");

		File toDir = new File(htmlDir,subPath);
		if(toDir.exists()){
			FileUtils.deleteDirectory(toDir.getAbsoluteFile());
		}
		FileUtils.forceMkdir(toDir);

		File toImageDir = new File(toDir,"image");
		FileUtils.forceMkdir(toImageDir);

		System.out.println("开始生成InVisible对象Html……");
		List<IIOSElement> elements = application.elements(By.null_());
		int imageIndex = 0;
		List<HtmlViewContext> htmlViews =new ArrayList<HtmlViewContext>();
		int index = 0;
		for(IIOSElement ele : elements){
			index++;
			
			// 只处理不可见的对象
			try{
				// The filter is inverted here, so an element whose visibility query throws appears
				// in neither the visible report nor this one.
				if(ele.isVisible()){
					continue;
				}
			}catch(Exception e){
				continue;
			}
			
			try{
				/**
				 * 获取对象的Locator
				 */
				Locator locator = ((IOSRemoteElement) ele).getElementLocator().clone();
				HtmlViewContext htmlView = new HtmlViewContext();
				htmlViews.add(htmlView);
				htmlView.setLocator(getLocatorStr(locator));
				htmlView.setClazzname(IOSClassEnum.valueOfRemoteClass(((IOSRemoteElement) ele).getClass()).toString());
				System.out.println("正在生成InVisible对象的classname："+htmlView.getClazzname() );	
				System.out.println("正在生成InVisible对象："+htmlView.getLocator()+"  Classname是："+IOSClassEnum.valueOfRemoteClass(((IOSRemoteElement) ele).getClass()));
				
				String base64 = null;
				/**
				 * 获取截图
				 */
				try {
					base64 = ele.captureScreen();
				} catch (Exception e) {
				}

				/**
				 * 图像生成器
				 */
				if(StringUtils.isNotEmpty(base64)){
					////保存base64图像
					File imageFile = IOSRemoteElement.saveBase64ToFile(base64,new File(toImageDir,String.valueOf(imageIndex)).getAbsolutePath());
					htmlView.setImage(imageFile.getName());
					imageIndex ++;
				}

			}catch(Exception e){
				continue;
			}
		}
		if(!htmlViews.isEmpty()){
			/**
			 * 生成Html
			 */
			// 设置velocity资源加载器
			VelocityEngine velocityEngine =  initVelocityEngine("utf-8");// 配置资源加载器
			VelocityContext velContext = new VelocityContext();
			velContext.put("htmlViews", htmlViews);
			velContext.put("bundleID", application.getBundleID());
			// 将velocity模板和数据模型合并，输出到指定文件
			mergeVelocityTemplate(velocityEngine, velContext, "template/html.vm", new File(toDir, "InVisibleLibrary.html"),"utf-8");
		}
		System.out.println("生成InVisible对象Html结束……");
	}

	/**
	 * 打印可见控件的Locator及其序号
	 * @param iose
	 * @throws Exception
	 */
	public static void printElement(IIOSElement iose) throws Exception{
		

		// Prints rather than writes files; useful for choosing an index without rendering HTML.
		List<IIOSElement> elements = iose.elements(By.null_());
		int index = 0;
		for(IIOSElement ele : elements){
			// Counts every element, including skipped ones, so the printed number is the 1-based
			// position in the full list; if the first two are invisible, the first line printed
			// ends with 3.
			index++;
			
			try{
				if(!ele.isVisible()){
					continue;
				}
			}catch(Exception e){
				continue;
			}
			
			try{
				/**
				 * 获取对象的Locator
				 */
				Locator locator = ((IOSRemoteElement) ele).getElementLocator().clone();
				System.out.println(getLocatorStr(locator) + "  -- > " + index);	
				
			}catch(Exception e){
				//如果是.RemoteElement转为.IOSRemoteElement失败，直接跳过当前循环即可。
				continue;
			}
		}
	}
	
    /**
     * 使用Velocity模板生成文件
     * @param ve
     * @param context
     * @param templateFilePath
     * @param mergeFile
     * @throws Exception
     * @throws UnsupportedEncodingException
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void mergeVelocityTemplate(VelocityEngine ve,
                                              VelocityContext context, String templateFilePath,
                                              File mergeFile,String encode) throws Exception,
                                                                           UnsupportedEncodingException, FileNotFoundException,
                                                                           IOException {
        // The template is always read as UTF-8; encode only sets the encoding of the output file.
        Template template = ve.getTemplate(templateFilePath, "utf-8");
        // false opens the file for overwriting, so an existing page of the same name is replaced.
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(
                                                                                mergeFile, false),encode);
        template.merge(context, writer);
        writer.flush();
        writer.close();
    }

    /**
     * 初始化velocity引擎
     * @return
     * @throws Exception
     */
    private static VelocityEngine initVelocityEngine(String encode) throws Exception {
        VelocityEngine ve = new VelocityEngine();

        Properties p = new Properties();
        p.setProperty("input.encoding", "UTF-8");
        p.setProperty("output.encoding", encode);
        p.setProperty("ISO-8859-1", "UTF-8");
        // The classpath loader makes "template/html.vm" resolve inside the jar or classes
        // directory, not relative to the working directory.
        p.put("file.resource.loader.class",
              "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
        // Turns off Velocity's own logging so it writes no log files.
        p.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");

        ve.init(p);
        return ve;
    }

    /**
     * Produces a selector expression such as button(By.label("OK")). The method comes from
     * IOSClassEnum, and each non-empty condition is appended as a JSON-quoted literal. For
     * className "UIAButton", label "OK" and index 0, it yields button(By.label("OK")). For
     * "UIAStatusBar" alone, it yields element(By.className("UIAStatusBar")).
     */
    private static String getLocatorStr(Locator locator){
		/**
		 * 获取该对象的classname枚举，以及对应的方法字符串
		 */
		String method = "element";

		String locatorClassName = locator.getClassName();
		
		boolean matchMethod = false;
		
		if(StringUtils.isNotEmpty(locatorClassName)){
			IOSClassEnum clazz = IOSClassEnum.valueOfName(locatorClassName);
			if(clazz != null ){
				if(clazz.getRemoteMethod() != null){
					method = clazz.getRemoteMethod();
					matchMethod = true;
				}
			}
		}
		
		// Stays true only when the class matched a selector method and no label, name, value or
		// visible condition exists; then an index is the only way to tell elements apart.
		boolean mustIndex = true;
		StringBuffer sb = new StringBuffer();
		sb.append(method);
		sb.append("(");
		sb.append("By");
        if(StringUtils.isNotEmpty(locator.getLabel())){
            // JSON quoting escapes quotes and backslashes in the label, so the output reads as a
            // valid string literal.
            sb.append(".label(" + JSON.toJSONString(locator.getLabel()) + ")");
            mustIndex = false;
        }
        if(StringUtils.isNotEmpty(locator.getName())){
            sb.append(".name(" + JSON.toJSONString(locator.getName()) + ")");
            mustIndex = false;
        }
        if(StringUtils.isNotEmpty(locator.getValue())){
            sb.append(".value(" + JSON.toJSONString(locator.getValue()) + ")");
            mustIndex = false;
        }
        // Without a dedicated method, the class must be stated explicitly, because "element" alone
        // does not restrict the type.
        if(!matchMethod){
            sb.append(".className(" + JSON.toJSONString(locator.getClassName()) + ")");
            mustIndex = false;
        }
        if(locator.getVisible() != null) {
            sb.append(".visible(" + JSON.toJSONString(locator.getVisible()) + ")");
            mustIndex = false;
        }
        
        // 没有其他定位条件时必须带上index
        if(locator.getIndex() != null) {
            // A positive index is always kept; index 0 is printed only when nothing else
            // identifies the element. For a bare UIAButton, index 2 gives button(By.index(2)) and
            // index 0 gives button(By.index(0)).
            if(locator.getIndex() > 0 || mustIndex) {
                sb.append(".index(" + JSON.toJSONString(locator.getIndex()) + ")");
            }
        } else if(mustIndex) {
            // With no stored index and no other condition, the first match is assumed:
            // button(By.index(0)).
            sb.append(".index(0)");
        }
        sb.append(")");
        return sb.toString();
    }

    private static String showMessage() throws Exception {
        System.out.println("准备开始生成对象Html，请输入当前页面需要保存的目录，或输入n中止。");
        // Compares references, so a System.setIn replacement gets a new reader while repeated
        // prompts keep the existing buffer.
        if (stdinSource != System.in) {
            stdinSource = System.in;
            stdin = new BufferedReader(new InputStreamReader(System.in));
        }

        String str = stdin.readLine();
        // Blank lines are ignored and reading continues without printing the prompt again. The
        // end of input counts as "n".
        while (str != null && str.isEmpty()) {
            str = stdin.readLine();
        }
        // End of input becomes "n", so createLibraryHtml stops instead of failing on a null path.
        return str == null ? "n" : str;
    }

}
