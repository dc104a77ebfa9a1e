/*
 * Prepares servlet responses. createJSONResponse sets UTF-8 JSON headers and status 200; both
 * write methods call it, then print their argument serialized by fastjson, or an empty body when
 * it is null. createImageResponse only sets plain-text headers with status 200 or 500 and leaves
 * the body to the caller.
 */
package com.taobao.sword.ios.server.utils;

import com.alibaba.fastjson.JSON;
import com.taobao.sword.ios.task.TaskInfo;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 构造HTTP输出的工具
 * 
 */
public class ResponseUtils {
    /**
     * Headers are set before getWriter is called, because the servlet API fixes the writer's
     * encoding once the writer has been obtained.
     */
    private static HttpServletResponse createJSONResponse(HttpServletResponse response) {
        response.setContentType("application/json;chartset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setStatus(200);
        return response;
    }

    public static void writeObjectJSONResponse(HttpServletResponse response, Object obj) throws IOException {
        response = createJSONResponse(response);
        if (null != obj) {
            String json = JSON.toJSONString(obj);
            response.getWriter().print(json);
            response.getWriter().flush();
        } else {
            response.getWriter().print("");
            response.getWriter().flush();
        }

    }

    /**
     * Returns the same response object, so the caller can write to it next.
     */
    public static HttpServletResponse createImageResponse(HttpServletResponse response, boolean success) {
        response.setCharacterEncoding("UTF-8");
        if (success) {
            response.setContentType("text/plain");
            response.setStatus(200);
        } else {
            response.setContentType("text/plain");
            response.setStatus(500);
        }
        return response;
    }

    public static void writeTaskResponse(HttpServletResponse response, TaskInfo taskInfo) throws IOException {
        response = createJSONResponse(response);
        if (null != taskInfo) {
            String json = JSON.toJSONString(taskInfo);
            response.getWriter().print(json);
            response.getWriter().flush();
        } else {
            response.getWriter().print("");
            response.getWriter().flush();
        }
    }
}
