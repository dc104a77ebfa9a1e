/*
 * Holds the default local address and port of the remote server. It also holds the path segment
 * tasks are posted to, and the names of remote contexts a task can be sent to.
 */
package com.taobao.sword.ios.constants;

public interface RemoteContext {

	public static final String	DEFAULT_HOST		= "127.0.0.1";
	public static final Integer	DEFAULT_PORT		= 53129;
	public static final String	TASK_CONTEXT		= "newTask";
	public static final String	SETTING				= "setting";
	public static final String	TARGET				= "target";
	public static final String	APPLICATION			= "application";
	public static final String	ELEMENT				= "element";
	public static final String	MONKEY				= "monkey";

}
