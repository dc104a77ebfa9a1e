/*
 * Receives commands for a run on /newTask and dispatches them by the taskInfo JSON parameter. A
 * target start creates a run and returns its id. Every other command first needs the runId
 * parameter and is refused with a JSON failure if that run is stopped. After that check, target
 * quit stops the run, the two target capture actions run a screenshot task and return the image as
 * Base64, and anything else goes to RunTaskUtils.runTask. Except for screenshots, each reply is a
 * TaskResult written as JSON, with the stack trace as its message on failure.
 */
package com.taobao.sword.ios.server.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.sword.ios.manager.AutomationManager;
import com.taobao.sword.ios.server.utils.ResponseUtils;
import com.taobao.sword.ios.server.utils.RunTaskUtils;
import com.taobao.sword.ios.task.TaskInfo;
import com.taobao.sword.ios.task.TaskResult;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class NewTaskServlet extends HttpServlet {

    private static final long serialVersionUID = -2845249978862690491L;

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
                                                                                    throws ServletException,
                                                                                    IOException {

        // Parsed once here for dispatch; each handler parses the same parameter again itself.
        TaskInfo taskInfo = parseTaskInfo(request);

        System.out.println("[devuser_task_NewTaskServlet] " + JSON.toJSONString(taskInfo));

        // Start is matched before the stopped-run check, so creating a run never depends on
        // parsing a runId parameter.
        if (taskInfo.getContext().equals("target")&&(taskInfo.getActionName().equals("start"))) {
            startAutomation(request, response);
            return;
        }

        // When this returns true the failure reply has already been written, so nothing else may
        // write to the response.
        if (checkAutomation(request, response)) {
            return;
        }

        if (taskInfo.getContext().equals("target")&&(taskInfo.getActionName().equals("quit"))) {
            stopAutomation(request, response);
            return;
        } else if (taskInfo.getContext().equals("target")
                   && (taskInfo.getActionName().equals("captureScreenWithName") || taskInfo.getActionName()
                       .equals("captureRectWithName"))) {
            captureScreen(request, response);
            return;
        } else {
            runTask(request, response);
            return;
        }

    }

    /**
     * Runs a capture action, waits for the PNG it should produce under the logs directory and
     * returns that image Base64 encoded. The file name is the current time in milliseconds.
     * captureScreenWithName gets only the name as its params, while captureRectWithName gets its
     * original params followed by the name. On any exception, including a file that never appears,
     * a response is built with createImageResponse(false) and no Base64 is printed.
     */
    private void captureScreen(HttpServletRequest request, HttpServletResponse response)
                                                                                        throws IOException {
        try {
            Integer runId = parseRunInfo(request);
            TaskInfo taskInfo = parseTaskInfo(request);
            String imageFileName = String.valueOf(System.currentTimeMillis());
            if (taskInfo.getActionName().equals("captureScreenWithName")) {
                taskInfo.setParams(new Object[] { imageFileName });
            }

            if (taskInfo.getActionName().equals("captureRectWithName")) {
                taskInfo.setParams(new Object[] { taskInfo.getParams(), imageFileName });
            }

            RunTaskUtils.runTask(runId, taskInfo);

            File logsFile = AutomationManager.getInstance().getLogsFile();

            // The expected path is <logsFile>/<runId>/Run 1/<millis>.png; for example, runId 7 and
            // millis 12345 give <logsFile>/7/Run 1/12345.png.
            File runFile = new File(new File(logsFile, String.valueOf(runId)), "Run 1");
            File imageFile = new File(runFile, imageFileName + ".png");

            // wait up to 10 seconds for the screenshot file to appear
            long timeout = System.currentTimeMillis() + 10 * 1000L;
            // Sleeps at least once for 10 ms, then polls every 10 ms until the file exists or the
            // deadline has passed; if the file is still missing, readFileToByteArray then throws.
            do {
                Thread.sleep(10L);
            } while (timeout >= System.currentTimeMillis() && !imageFile.exists());
            System.out.println("image file print " + imageFile.getAbsolutePath() + imageFile.getName()
                               + " - " + imageFile.exists());
            String base64 = Base64
                .encodeBase64String(FileUtils.readFileToByteArray(imageFile));
            response = ResponseUtils.createImageResponse(response, true);
            response.getWriter().print(base64);
        } catch (Exception e) {
            e.printStackTrace();
            response = ResponseUtils.createImageResponse(response, false);
        }
        response.getWriter().flush();

    }

    /**
     * Expects params to be a JSON array holding the app name or path, the device name and a
     * mustNew flag, in that order; the new run id is returned as the result context string.
     */
    private void startAutomation(HttpServletRequest request, HttpServletResponse response)
                                                                                          throws IOException {
        TaskResult taskResult = new TaskResult();
        try {
            TaskInfo taskInfo = parseTaskInfo(request);
            JSONArray params = (JSONArray) taskInfo.getParams();
            String appNameOrPath = params.getString(0);
            String deviceName = params.getString(1);
            boolean mustNew = params.getBooleanValue(2);

            Integer runId = AutomationManager.getInstance().start(appNameOrPath, deviceName, mustNew);
            taskResult.setSuccess(true);
            taskResult.setContext(String.valueOf(runId));
        } catch (Exception e) {
            taskResult.setSuccess(false);
            taskResult.setMessage(ExceptionUtils.getStackTrace(e));
        }
        ResponseUtils.writeObjectJSONResponse(response, taskResult);
    }

    /**
     * Parses runId outside any try, so a missing or non-numeric value throws NumberFormatException
     * out of service instead of producing a JSON reply.
     */
    private boolean checkAutomation(HttpServletRequest request, HttpServletResponse response)
                                                                                          throws IOException {
        Integer runId = parseRunInfo(request);
        boolean automationIsStoped = AutomationManager.getInstance().automationIsStoped(runId);
        if (automationIsStoped) {
            TaskResult taskResult = new TaskResult();
            taskResult.setSuccess(false);
            taskResult.setMessage("Automation已经停止，无法执行任务！");
            ResponseUtils.writeObjectJSONResponse(response, taskResult);
        }
        return automationIsStoped;
    }

    /**
     * Stops the run named by runId; on success the context is set to null, and on failure the
     * stack trace becomes the message.
     */
    private void stopAutomation(HttpServletRequest request, HttpServletResponse response)
                                                                                         throws IOException {
        TaskResult taskResult = new TaskResult();
        try {
            Integer runId = parseRunInfo(request);
            AutomationManager.getInstance().stop(runId);
            taskResult.setSuccess(true);
            taskResult.setContext(null);
        } catch (Exception e) {
            taskResult.setSuccess(false);
            taskResult.setMessage(ExceptionUtils.getStackTrace(e));
        }
        ResponseUtils.writeObjectJSONResponse(response, taskResult);
    }

    /**
     * On success the TaskResult from RunTaskUtils replaces the local one; only when an exception
     * is thrown is the fresh result marked failed, with the stack trace as its message.
     */
    private void runTask(HttpServletRequest request, HttpServletResponse response)
                                                                                  throws IOException {
        TaskResult taskResult = new TaskResult();
        try {
            Integer runId = parseRunInfo(request);
            TaskInfo taskInfo = parseTaskInfo(request);
            taskResult = RunTaskUtils.runTask(runId, taskInfo);
        } catch (Exception e) {
            taskResult.setSuccess(false);
            taskResult.setMessage(ExceptionUtils.getStackTrace(e));
        }
        ResponseUtils.writeObjectJSONResponse(response, taskResult);
    }

    private Integer parseRunInfo(HttpServletRequest request) {
        // Integer.valueOf throws NumberFormatException when the parameter is absent or not a
        // decimal integer.
        return Integer.valueOf(request.getParameter("runId"));
    }

    private TaskInfo parseTaskInfo(HttpServletRequest request) {
        String taskInfoStr = request.getParameter("taskInfo");
        // Deserializes the taskInfo parameter with fastjson into a TaskInfo.
        return JSON.parseObject(taskInfoStr, TaskInfo.class);
    }
}
