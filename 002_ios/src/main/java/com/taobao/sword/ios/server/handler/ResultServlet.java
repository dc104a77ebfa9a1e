/*
 * Accepts the outcome of an action on /result, builds a TaskResult from the actionId, success,
 * message and context parameters stamped with the current time, and adds it to the TaskQueue
 * singleton. The reply is a SimpleResopnse that reports only whether that step completed.
 */
package com.taobao.sword.ios.server.handler;

import com.taobao.sword.ios.server.utils.ResponseUtils;
import com.taobao.sword.ios.task.SimpleResopnse;
import com.taobao.sword.ios.task.TaskQueue;
import com.taobao.sword.ios.task.TaskResult;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResultServlet extends HttpServlet {
    private static final long serialVersionUID = -5630990243098195052L;

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
                                                                                    throws ServletException,
                                                                                    IOException {
        TaskResult taskResult = new TaskResult();
        SimpleResopnse simpleResopnse = new SimpleResopnse();
        // Any Throwable, such as NumberFormatException from a missing or non-numeric actionId,
        // turns into a failure reply carrying the exception message.
        try {
            taskResult.setCreateTime(System.currentTimeMillis());
            Long actionId = Long.valueOf(request.getParameter("actionId"));
            // Boolean.valueOf yields true only for "true" in any letter case, so a missing or
            // other value is recorded as false.
            Boolean success = Boolean.valueOf(request.getParameter("success"));
            taskResult.setActionId(actionId);
            taskResult.setSuccess(success);
            String message = request.getParameter("message");
            String context = request.getParameter("context");
            taskResult.setMessage(message);
            taskResult.setContext(context);
            TaskQueue.getInstance().addResult(taskResult);
            simpleResopnse.setSuccess(true);
        } catch (Throwable e) {
            simpleResopnse.setSuccess(false);
            simpleResopnse.setMessage(e.getMessage());
        }
        ResponseUtils.writeObjectJSONResponse(response, simpleResopnse);
    }

}
