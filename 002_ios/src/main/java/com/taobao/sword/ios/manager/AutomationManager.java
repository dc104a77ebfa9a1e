/*
 * Runs and tracks Apple `instruments` UI automation sessions for iOS apps, one per device name,
 * where an empty name means the simulator. `start` resolves the app path and decides whether an
 * existing session can be reused. It checks a session by sending a "name" task through
 * RunTaskUtils; otherwise it kills any matching instruments process and launches a new one on a
 * background thread, which collects the process output into the session. Sessions are keyed by
 * device name and identified by increasing run ids. `stop` sends a "quit" task, waits, and
 * unregisters the session. After each launch and each stop, `.trace` directories in the working
 * directory are backed up under a counter-suffixed name and deleted.
 */
package com.taobao.sword.ios.manager;

import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.server.utils.CommandUtils;
import com.taobao.sword.ios.server.utils.RunTaskUtils;
import com.taobao.sword.ios.task.TaskInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class AutomationManager {
    /**
     * Run ids start at 1 and grow by one for each launched session, so they stay unique for the
     * life of the manager.
     */
    private AtomicInteger atomicRunId = new AtomicInteger(1);
    /**
     * Holds the id of the most recent launch until getCurrentRunId reads it and resets it to 0.
     */
    private Integer currentRunId;
    private static AutomationManager instance;
    /**
     * Keyed by device name, with an empty string for the simulator, so each device has at most one
     * registered session and a new put replaces the old one.
     */
    private Map<String, Automation> automationMap = new ConcurrentHashMap<String, Automation>();
    /**
     * The tracetemplate and runner script paths are looked up on the first launch and cached for
     * every later launch.
     */
    private String tracetemplatePath = null;
    private String runnerJsPath = null;

    /**
     * Counts finished cases: start prints it, stop prints it and then increments it, and it
     * suffixes backup trace directory names.
     */
    private Integer caseCounter = 0;

    /**
     * The logs directory is created up front; if that fails, the SwordIOSException escapes from
     * getInstance and no instance is stored.
     */
    private AutomationManager() {
        File logsFile = getLogsFile();
        try {
            System.out.println(logsFile.getAbsolutePath());
            FileUtils.forceMkdir(logsFile);
        } catch (Exception e) {
            throw new SwordIOSException("make dir logs file error.", e);
        }
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static AutomationManager getInstance() {
        if (instance == null) {
            instance = new AutomationManager();
        }
        return instance;
    }

    /**
     * Resolves to a "logs" sibling of the working directory, e.g. working dir /a/b gives
     * /a/b/../logs, which is /a/logs.
     */
    public File getLogsFile() {
        return new File(new File("").getAbsolutePath(), "../logs");
    }

    /**
     * Returns the run id of the session serving the device, launching one if needed; mustNew
     * forces a restart even when the same app is already running.
     */
    public Integer start(String appNameOrPath, String deviceName, boolean mustNew) {
        if (deviceName == null) {
            deviceName = "";
        }
        Automation automation = null;
        // A null device name has been turned into "", so both null and empty select the simulator.
        boolean isSimulator = StringUtils.isEmpty(deviceName);
        String appPath;
        try {
            appPath = findAppPath(appNameOrPath, isSimulator);
        } catch (SwordIOSException e) {
            if (isSimulator) {
                throw e;
            } else {
                appPath = appNameOrPath;
            }
        }

        boolean startAutomation = false;
        // With no registered sessions, any leftover instruments process for this device is killed
        // before launching, so two never compete for the device.
        if(automationMap.isEmpty()) {
            killProcess(deviceName);
            startAutomation = true;
        }else {
        	automation = automationMap.get(deviceName);
        	if(automation == null) {
                killProcess(deviceName);
                startAutomation = true;
            }else{
            	// Either a different app path or mustNew tears down the old session and its
            	// process before a fresh launch.
            	if (mustNew || !automation.getAppPath().equals(appPath)) {
            		stop(automation);
            		killProcess(deviceName);
                    startAutomation = true;
            	}else{
            		// 待启动的进程已经存在,需要尝试进行连接
            		startAutomation =! tryAutomation(automation,3);
            		// When the probe with timeout 3 fails, the unresponsive process is killed so
            		// the launch below starts clean.
            		if (startAutomation) {
                		killProcess(deviceName);
                	}
            	}
            }
        }
       
        /*
         * 启动Automation进程
         */
        if (startAutomation) {
        	 System.out.println("[Start Run Case]" + caseCounter);

	        if(tracetemplatePath == null) {
	            tracetemplatePath = findAutomationTracetemplate();
	        }
	
	        if(runnerJsPath == null) {
	            runnerJsPath = getRunnerJsPath();
	        }
	
	        // currentRunId is set only here, when a new session is launched, and not when a
	        // session is reused.
	        currentRunId = atomicRunId.getAndIncrement();
	        automation = new Automation();
	        automation.setRunId(currentRunId);
	        automation.setAppPath(appPath);
	        automation.setDeviceName(deviceName);
	        // The session is registered before the thread starts, so the probe below and
	        // automationIsStoped can already see it.
	        automationMap.put(deviceName, automation);
	
	        Thread thread = new Thread(new RunAutomationTask(automation));
	        thread.start();
	        // Uses the untimed probe overload; success means the runner script inside the new
	        // instruments process answered.
	        boolean tryAutomation = tryAutomation(automation);
	        // Trace directories from this and earlier runs are backed up and removed after each
	        // launch attempt.
	        deleteAutomationTracetemplate();
	        if(!tryAutomation) {
	            // On failure, a path not ending in ".app" is reported as a configuration error;
	            // otherwise the message carries the instruments output collected so far.
	            if(!automation.getAppPath().endsWith(".app")) {
	                throw new RuntimeException("app路径配置错误,路径请配置到.app");
	            } else {
	                throw new RuntimeException("启动Automation失败，失败原因为:" + automation.getResult());
	            }
	        }
        }

        // In the reuse case this is the existing session's id, not a new one.
        return automation.getRunId();
    }

    /**
     * Scans sessions for a matching run id; an unknown id does nothing.
     */
    public void stop(Integer runId) {
        Iterator<Automation> iterator = automationMap.values().iterator();
        while (iterator.hasNext()) {
            Automation automation = iterator.next();
            if (automation.getRunId().equals(runId)) {
                stop(automation);
                break;
            }
        }
    }

    /**
     * A null session is ignored. A failed quit task is swallowed and the 2000 ms sleep gives
     * instruments time to exit before the entry is removed and trace directories are cleaned.
     */
    public void stop(Automation automation) {
        if (automation != null) {
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setContext("target");
            taskInfo.setActionName("quit");
            try{
                RunTaskUtils.runTask(automation.getRunId(), taskInfo, 3);
            }catch(Exception e) {
            	
            }
            
            try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}

            automationMap.remove(automation.getDeviceName());
            deleteAutomationTracetemplate();
            // Post-increment prints the count before it grows, e.g. the first stop prints 0 and
            // leaves the counter at 1.
            System.out.println("[Finish Case]" + (caseCounter++));
        }
    }

    /**
     * Simulator sessions are found by the "instruments -t" key and device sessions by "instruments
     * -w <name>"; the pid comes from CommandUtils using that key.
     */
    private void killProcess(String deviceName) {
        String processKey;
        if (StringUtils.isEmpty(deviceName)) {
            processKey = "instruments -t";
        } else {
            processKey = "instruments -w " + deviceName;
        }

        String pid = CommandUtils.getProcessPid(processKey);
        System.out.println("Pid is  " + pid);
        CommandUtils.killProcess(pid);
    }

    /**
     * Success means runTask returned without throwing; a tryTimeout of 0 or less selects the
     * untimed overload.
     */
    private boolean tryAutomation(Automation automation, int tryTimeout) {
        boolean tryAutomation = true;
        TaskInfo tryTaskInfo = new TaskInfo();
        tryTaskInfo.setContext("target");
        tryTaskInfo.setActionName("name");
        try {
            if (tryTimeout > 0) {
                RunTaskUtils.runTask(automation.getRunId(), tryTaskInfo, tryTimeout);
            } else {
                RunTaskUtils.runTask(automation.getRunId(), tryTaskInfo);
            }
        } catch (Exception e) {
            System.out.println("执行tryAutomation异常，请查看错误打印日志：");
            e.printStackTrace();
            tryAutomation = false;
        }
        return tryAutomation;
    }

    private boolean tryAutomation(Automation automation) {
        return tryAutomation(automation, 0);
    }

    /**
     * Read-once: a second call returns 0 until the next launch sets a new id.
     */
    public Integer getCurrentRunId() {
        Integer runId = currentRunId;
        // reset currentRunId.
        currentRunId = 0;
        return runId;
    }

    /**
     * True whenever no registered session has this run id, including ids that never existed.
     */
    public Boolean automationIsStoped(Integer runId) {
        for (Automation automation : automationMap.values()) {
            if (automation.getRunId().equals(runId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Session record; result accumulates the instruments output or an error message for failure
     * reports.
     */
    private class Automation {
        private Integer runId;

        private String appPath;

        private String deviceName;

        private String result;

        public Integer getRunId() {
            return runId;
        }

        public void setRunId(Integer runId) {
            this.runId = runId;
        }

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Lines are joined with newlines, and a null or empty result is replaced, e.g. adding "a"
         * then "b" gives "a\nb".
         */
        public void addResultLine(String resultLine) {
            if (StringUtils.isEmpty(result)) {
                result = resultLine;
            } else {
                result = result + "\n" + resultLine;
            }
        }
    }

    /**
     * Runs instruments for one session on its own thread and stays busy until the process output
     * ends.
     */
    private class RunAutomationTask implements Runnable {
        private Automation automation;

        public RunAutomationTask(Automation automation) {
            this.automation = automation;
        }

        @Override
        public void run() {
            // Each run gets its own logs/<runId> directory, which is passed to the runner as
            // UIARESULTSPATH.
            File logFile = new File(getLogsFile(), String.valueOf(automation.getRunId()));
            try {
                FileUtils.forceMkdir(logFile);
            } catch (Exception e) {
                throw new SwordIOSException("make dir log file error.", e);
            }
            String instrumentsPath = getInstrumentsPath();
            // the system instruments binary is used instead of the bundled one
            instrumentsPath="instruments";
            String[] command;
            if (StringUtils.isEmpty(automation.getDeviceName())) {
                // Xcode 5 or older launches the simulator with -t alone; newer versions also need
                // -w with a simulator id taken from getSimulatorName.
                int version = getXCodeVersion();
                if (version <= 5) {
                    command = new String[]{instrumentsPath, "-t", tracetemplatePath, automation.getAppPath(), "-e", "UIASCRIPT",
                        runnerJsPath, "-e", "UIARESULTSPATH", logFile.getAbsolutePath()};
                }else{
                	String deviceName = getSimulatorName(instrumentsPath);
                	command = new String[]{instrumentsPath, "-w",deviceName , "-t", tracetemplatePath, automation.getAppPath(), "-e", "UIASCRIPT",
                        runnerJsPath, "-e", "UIARESULTSPATH", logFile.getAbsolutePath()};
               }
            } else {
                // Real devices are addressed with -w and the configured device name.
                command = new String[]{instrumentsPath, "-w", automation.getDeviceName(), "-t", tracetemplatePath, automation.getAppPath(), "-e", "UIASCRIPT",
                    runnerJsPath, "-e", "UIARESULTSPATH", logFile.getAbsolutePath()};
            }

            for (String part : command) {
                System.out.print(part + " ");
            }
            System.out.println("");

            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader inBr = null;
            String line;

            try {
                for (String param : command) {
                    System.err.println(param + " ");
                }

                ProcessBuilder builder = new ProcessBuilder(command);
                // Stderr is merged into stdout so both land in the session result, and reading to
                // end of stream keeps the process from blocking on a full pipe.
                builder.redirectErrorStream(true);
                Process process = builder.start();
                is = process.getInputStream();
                isr = new InputStreamReader(is);
                inBr = new BufferedReader(isr);
                while (null != (line = inBr.readLine())) {
                    automation.addResultLine(line);
                }

                if (process.waitFor() != 0) {
                }
            } catch (Exception e) {
                // On failure, the result is replaced by the exception message, which start then
                // includes in its error.
                automation.setResult(e.getMessage());
            } finally {
                try {
                    inBr.close();
                    isr.close();
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

	/**
	 * Runs "instruments -w unknown" and scans its output for the text inside the first square
	 * brackets of a line, e.g. "X [abc]" yields "abc".
	 */
	private String getSimulatorName(String instrumentsPath) {
		String[] command = {instrumentsPath, "-w", "unknown"};

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader inBr = null;
        String line, result, firstIPhone = "";
        
        try {
	        ProcessBuilder builder = new ProcessBuilder(command);
	        builder.redirectErrorStream(true);
	        Process process = builder.start();
	        is = process.getInputStream();
	        isr = new InputStreamReader(is);
	        inBr = new BufferedReader(isr);
	        result = "";
            Pattern pattern = Pattern.compile("\\[(.*?)\\]");
	        while (null != (line = inBr.readLine())) {
	        	//find simulator udid
	        	if(line.contains("iPhone 6")) {
	        		// The first "iPhone 6" line with a non-empty bracket value wins immediately;
	        		// one without brackets lets scanning continue.
	        		result = "";
	        		Matcher matcher = pattern.matcher(line);
	        		if(matcher.find()) {
	        			result = matcher.group(1);
	        		}
	        		if(result.length() != 0) {
	        			break;
	        		}
	        	} else if(firstIPhone.length() == 0 && line.contains("iPhone")) {
	        		// without an iPhone 6 simulator the first iPhone listed is used
	        		Matcher matcher = pattern.matcher(line);
	        		if(matcher.find()) {
	        			firstIPhone = matcher.group(1);
	        		}
	        	}
	        }

	        if (process.waitFor() != 0) {
	        }
            // The fallback order is the first iPhone 6 id, then the first iPhone id, then the
            // literal "unknown".
            if (result.length() == 0) {
              result = firstIPhone.length() == 0 ? "unknown" : firstIPhone;
            }
	    } catch (Exception e) {
	    	// Any failure to run or read the command also yields "unknown".
	    	return "unknown";
	    } finally {
	        try {
	            inBr.close();
	            isr.close();
	            is.close();
	        } catch (Exception e) {
	        }
	    }
		
		return result;
	}

    private String getXCodePath() {
        String xcodePathCommand[]={"xcode-select","--print-path"};
        return CommandUtils.executeCommand(xcodePathCommand);
    }

    /**
     * Absolute paths must exist. Any other value is used as a regex against DerivedData folder
     * names, e.g. "MyApp" matches "MyApp-xyz", and the first listed match supplies
     * Build/Products/Debug-iphonesimulator or Debug-iphoneos/<name>.app.
     */
    private String findAppPath(String appNameOrPath, boolean isSimulator) {
        String appPath;
        if(appNameOrPath.startsWith("/")) {
            appPath = appNameOrPath;
            if(!new File(appPath).exists()) {
                throw new SwordIOSException("目录不存在" + appNameOrPath);
            }else {
                return appPath;
            }
        }

        File userHome = new File(System.getProperty("user.home"));
        File xcodeDerivedData = new File(userHome, "Library/Developer/Xcode/DerivedData");
        File[] appFiles = xcodeDerivedData.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                Pattern pattern = Pattern.compile(appNameOrPath + ".*-.*");
                return pattern.matcher(name).find();
            }
        });

        // listFiles returns null when DerivedData is missing, which is treated like no match.
        if(appFiles == null || appFiles.length < 1) {
            throw new SwordIOSException("在xcode编译目录中无法找到" + appNameOrPath + "，请确认是否已经编译通过");
        } else {
            String debugFilePath;
            if (isSimulator) {
                debugFilePath = "Build/Products/Debug-iphonesimulator/";
            } else {
                debugFilePath = "Build/Products/Debug-iphoneos/";
            }
            File appFile = new File(appFiles[0], debugFilePath + appNameOrPath + ".app");
            if(!appFile.exists()) {
                throw new SwordIOSException("在xcode编译目录中无法找到" + appNameOrPath + "，请确认是否已经编译通过");
            } else {
                appPath = appFile.getAbsolutePath();
            }
        }

        return appPath;
    }

    /**
     * Looks for sword-runner.js in the sword.runnerJsPath system property, or in
     * src/main/resources/lib relative to the working directory when that property is unset or
     * empty.
     */
    private String getRunnerJsPath() {
        String jsPathStr = getJsPath();
        File jsPath = new File(jsPathStr);
        File runnerJsFile = new File(jsPath, "sword-runner.js");
        if(!runnerJsFile.exists()) {
            throw new SwordIOSException("无法找到Sword的Automation JS文件，请确认！路径为" + runnerJsFile.getAbsolutePath());
        }
        return runnerJsFile.getAbsolutePath();
    }

    private String getJsPath() {
        String jsPathStr = System.getProperty("sword.runnerJsPath");
        if(StringUtils.isEmpty(jsPathStr)) {
            jsPathStr = "src/main/resources/lib";
        }
        return jsPathStr;
    }

    /**
     * Turns "instruments, version 6.1 (12345)" into "6.1/12345" by stripping the prefix, splitting
     * at " (" and dropping ")"; without a build part only the version is returned.
     */
    private String getInstrumentsDir() {
        String start = "instruments, version ";
        String dirCmd[]={"instruments","-version"};
        String log = CommandUtils.executeCmdFilter(dirCmd, start);
        log = log.replace(start, "");
        String[] pieces = log.split(" \\(");
        if(pieces.length==2) {
            String version = pieces[0];
            String build = pieces[1].replace(")", "");
            return version + "/" + build;
        }
        return pieces[0];
    }

    /**
     * Builds lib/sword/<version>/<build>/instruments under the runner script directory.
     */
    private String getInstrumentsPath() {
        String jsPathStr = getJsPath();
        File jsPath = new File(jsPathStr);
        String instrumentsDir = getInstrumentsDir();
        File runnerInstrumentsFile = new File(jsPath, "sword/" + instrumentsDir + "/instruments");
        return runnerInstrumentsFile.getAbsolutePath();
    }

    /**
     * Takes the first integer in the `xcodebuild -version` output, e.g. "Xcode 6.1" gives 6;
     * output with no digits makes get(0) throw.
     */
    private int getXCodeVersion() {
        String xcodeVersionCommand[]={"xcodebuild","-version"};
        List<Integer> versionlist = new ArrayList<Integer>();
        String output = CommandUtils.executeCommand(xcodeVersionCommand);
        String regex = "\\d+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(output);
        while(m.find()) {
            int number = Integer.valueOf(m.group());
            System.out.println("number:" + number);
            versionlist.add(number);
        }
        return versionlist.get(0);
    }

    private List<String> findAutomationTemplate(String templateName) {
        File xcodeLocation = new File(getXCodePath());
        // Cuts the developer path after the first ".app", e.g.
        // /Applications/Xcode.app/Contents/Developer becomes /Applications/Xcode.app, so find
        // searches the whole bundle.
        String xcodePath = xcodeLocation.getAbsolutePath().substring(0, xcodeLocation.getAbsolutePath().indexOf(".app") + 4);
        String findArguments[] = {"find", xcodePath, "-name", templateName};
        return CommandUtils.executeCmd(findArguments);
    }

    private String findAutomationTracetemplate() {
        String templateName = "Automation.tracetemplate";
        List<String> findResults = findAutomationTemplate(templateName);
        if (findResults.size() == 0) {
            throw new SwordIOSException("无法找到Automation的tracetemplate： " + templateName);
        } else {
            String path = findResults.get(0);
            // The first find result is cleaned of its first comma, all double quotes and
            // surrounding whitespace, then its existence is checked before it is returned.
            path = path.replaceFirst(",", "");
            path = path.replaceAll("\"", "");
            path = path.trim();
            File f = new File(path);
            if (!f.exists()) {
                throw new SwordIOSException(f + "isn't a valid template.");
            }
            return path;
        }
    }

    /**
     * Each .trace directory in the working directory is copied to its own path with caseCounter
     * appended, e.g. "run.trace" and 2 give "run.trace2", and then deleted; copy or delete errors
     * are ignored, so that directory may stay.
     */
    private void deleteAutomationTracetemplate() {
        File file = new File(new File("").getAbsolutePath());
        for(File child: file.listFiles()){
            if(child.isDirectory() && child.getName().endsWith(".trace")){
                try{
                    File backupTraceFile = new File(child.getAbsolutePath() + this.caseCounter);
                    FileUtils.copyDirectory(child, backupTraceFile);
                    FileUtils.deleteDirectory(child);
                }catch(Exception e) {
                	
                }
                
            }
        }
    }

}
