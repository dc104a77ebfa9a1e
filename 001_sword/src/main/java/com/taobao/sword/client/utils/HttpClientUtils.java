/*
 * Sends a form-encoded POST through HttpURLConnection and reads the whole reply as UTF-8 text. The
 * body is built first, then written and closed, and the status then decides which stream is read.
 */
package com.taobao.sword.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class HttpClientUtils {

	/**
	 * 以UTF-8表单方式POST参数，返回应答内容。应答状态不是200时也返回其内容。
	 */
	public static String post(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append("&");
			}
			// Keys and values are URL-encoded separately, in the map's iteration order, so {a="x
			// y", b="1"} becomes a=x+y&b=1; an empty map sends an empty body.
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			try {
				out.write(form.toString().getBytes("UTF-8"));
			} finally {
				IOUtils.closeQuietly(out);
			}
			// getInputStream throws for statuses of 400 and up, so those replies come from the
			// error stream, which may be null and then yields an empty string.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			try {
				return in == null ? "" : IOUtils.toString(in, "UTF-8");
			} finally {
				IOUtils.closeQuietly(in);
			}
		} finally {
			connection.disconnect();
		}
	}
}
