/*
 * Sends one task to a remote server over HTTP and turns the JSON reply into a value. Each request
 * posts a runId and a JSON-encoded TaskInfo (context, action name, params) to the server's task
 * path. The base execute reads a TaskResult and either returns its context or throws with its
 * message. The typed overloads reparse that context into a class or a list. executeReturnImage
 * hands back the raw response body without parsing it.
 */
package com.taobao.sword.client.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.sword.ios.constants.RemoteContext;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.task.TaskInfo;
import com.taobao.sword.ios.task.TaskResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteCommandUtils {

	public static Object execute(String remoteServer, Integer runId,
			String context, String actionName, Object params)
			throws SwordIOSException {
		// A trailing slash is added when missing, so a base ending in ":53129" becomes ":53129/"
		// before the task path is appended.
		if (!remoteServer.endsWith("/")) {
			remoteServer += "/";
		}
		String newTaskUrl = remoteServer + RemoteContext.TASK_CONTEXT;

		boolean success = false;
		Object value = null;
		TaskResult taskResult;
		try {
			Map<String, String> postParams = new HashMap<String, String>();
			TaskInfo taskInfo = new TaskInfo();
			taskInfo.setContext(context);
			taskInfo.setActionName(actionName);
			taskInfo.setParams(params);
			postParams.put("runId", String.valueOf(runId));
			postParams.put("taskInfo", JSONObject.toJSONString(taskInfo));
			String responseValue = HttpClientUtils.post(newTaskUrl, postParams);
			taskResult = JSON.parseObject(responseValue, TaskResult.class);
			if (taskResult.getSuccess()) {
				success = true;
				value = taskResult.getContext();
			} else {
				success = false;
			}

		} catch (Throwable e) {
			throw new SwordIOSException(e);
		}
		if (success) {
			return value;
		} else {
			// Reached only after the server reported failure, so taskResult has been assigned. The
			// server's message becomes the exception text.
			throw new SwordIOSException(taskResult.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T execute(String remoteServer, Integer runId,
			String context, String actionName, Object params, Class<?> clazz)
			throws SwordIOSException {
		Object value = execute(remoteServer, runId, context, actionName, params);
		if (null != value) {
			// A context that fastjson already turned into an object is written back to JSON text
			// first. Both paths then end in one parseObject call against clazz.
			if (!(value instanceof String)) {
				value = JSON.toJSONString(value);
			}
			return (T) JSON.parseObject((String) value, clazz);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> execute2(String remoteServer, Integer runId,
			String context, String actionName, Object params, Class<?> clazz)
			throws SwordIOSException {
		Object value = execute(remoteServer, runId, context, actionName, params);
		if (null != value) {
			if (!(value instanceof String)) {
				// Only a string or a JSONArray context becomes a list. Any other non-null context,
				// like a null one, yields null.
				if (value instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) value;
					value = jsonArray.toJSONString();
				} else {
					value = null;
				}
			}
			if (null != value) {
				return (List<T>) JSON.parseArray((String) value, clazz);
			}

		}
		return null;
	}

	public static String executeReturnImage(String remoteServer, Integer runId,
			String context, String actionName, Object params)
			throws SwordIOSException {
		if (!remoteServer.endsWith("/")) {
			remoteServer += "/";
		}
		String newTaskUrl = remoteServer + RemoteContext.TASK_CONTEXT;

		try {
			Map<String, String> postParams = new HashMap<String, String>();
			TaskInfo taskInfo = new TaskInfo();
			taskInfo.setContext(context);
			taskInfo.setActionName(actionName);
			taskInfo.setParams(params);
			postParams.put("runId", String.valueOf(runId));
			postParams.put("taskInfo", JSONObject.toJSONString(taskInfo));
			// The body is returned as is, with no TaskResult check, so a task the server reports
			// as failed does not raise an exception here.
			return HttpClientUtils.post(newTaskUrl, postParams);
		} catch (Throwable e) {
			throw new SwordIOSException(e);
		}
	}
}
