/*
 * Builds a map of request parameters where each value is stored as fastjson text. Call instance()
 * first, then chain addParam calls.
 */
package com.taobao.sword.client.object;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
	private Map<String, String>	params;

	private RequestParams() {
		params = new HashMap<String, String>();
	}

	public static RequestParams instance() {
		return new RequestParams();
	}

	public RequestParams addParam(String key, Object value) {
		// WriteClassName writes the value's type name into the JSON so the receiver can rebuild
		// that class. A repeated key replaces the earlier value.
		params.put(key, JSON.toJSONString(value, SerializerFeature.WriteClassName));
		return this;
	}

	public Map<String, String> getParams() {
		return params;
	}

}
