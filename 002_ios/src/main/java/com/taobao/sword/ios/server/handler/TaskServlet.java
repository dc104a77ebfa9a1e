/*
 * Hands the client the next queued task for a run on /task, taking it from the TaskQueue singleton
 * and writing it through ResponseUtils.
 */
package com.taobao.sword.ios.server.handler;

import com.taobao.sword.ios.manager.AutomationManager;
import com.taobao.sword.ios.server.utils.ResponseUtils;
import com.taobao.sword.ios.task.TaskInfo;
import com.taobao.sword.ios.task.TaskQueue;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TaskServlet extends HttpServlet {

    private static final long serialVersionUID = 4592891232142825722L;

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
                                                                                    throws ServletException,
                                                                                    IOException {
        // A missing or non-numeric runId throws NumberFormatException before the queue is touched.
        Integer runId = Integer.valueOf(request.getParameter("runId"));
        TaskInfo taskInfo = null;
        // For a stopped run the RuntimeException propagates to the container, so no task JSON is
        // written.
        boolean stoped = AutomationManager.getInstance().automationIsStoped(runId);
        if (stoped) {
            throw new RuntimeException("Automation已经停止，无法获取任务！");
        } else {
            taskInfo = TaskQueue.getInstance().getTask(runId);
            // An empty TaskInfo is sent when the queue has nothing for this run, so the client
            // always receives a task object.
            if (taskInfo == null) {
                taskInfo = new TaskInfo();
            }
            ResponseUtils.writeTaskResponse(response, taskInfo);
        }
    }
}
