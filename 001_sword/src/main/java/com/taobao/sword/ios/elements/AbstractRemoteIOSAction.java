package com.taobao.sword.ios.elements;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Base for objects that forward calls to the remote side by command name. Each subclass picks the
 * target and how params are built.
 */
public abstract class AbstractRemoteIOSAction {
	
	/**
	 * 执行远程命令
	 * @param methodName
	 */
	protected abstract void executeRemoteCommand(String methodName);
	
	/**
	 * 执行远程命令
	 * @param methodName
	 * @param params
	 */
	protected abstract void executeRemoteCommand(String methodName, Object params);
	
	/**
	 * 执行远程命令
	 * @param methodName
	 * @param clazz
	 * @return
	 */
	protected abstract <T> T executeRemoteCommand(String methodName, Class<?> clazz);
	
	/**
	 * 执行远程命令
	 * @param methodName
	 * @param params
	 * @param clazz
	 * @return
	 */
	protected abstract <T>T executeRemoteCommand(String methodName, Object params, Class<?> clazz);
		
	/**
	 * 执行远程命令2
	 * @param methodName
	 * @param params
	 * @param clazz
	 * @return
	 */
	protected abstract <T>List<T> executeRemoteCommand2(String methodName, Object params, Class<?> clazz);
	
	/**
	 * 将方法参数转化为JSON字符串
	 * @param params
	 * @return
	 */
	protected String paramsToJSONString(Object[] params) {
		// Used where a command expects its argument array already serialized, as rotate does.
		return JSON.toJSONString(params);
	}
}
