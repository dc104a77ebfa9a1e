/*
 * Answers requests on /getRunId with the current run id from the AutomationManager singleton,
 * written as JSON through ResponseUtils.
 */
package com.taobao.sword.ios.server.handler;

import com.taobao.sword.ios.manager.AutomationManager;
import com.taobao.sword.ios.server.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetRunIdServlet extends HttpServlet {


    private static final long serialVersionUID = -6136178049548815360L;

    /**
     * Overrides service rather than doGet or doPost, so every HTTP method gets the same reply;
     * whatever getCurrentRunId returns, including null, goes to the writer as is.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response)
                                                                                    throws ServletException,
                                                                                    IOException {
        Integer runId = AutomationManager.getInstance().getCurrentRunId();
        ResponseUtils.writeObjectJSONResponse(response, runId);
    }

}
