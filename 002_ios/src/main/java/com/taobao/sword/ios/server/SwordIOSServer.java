/*
 * Embeds a Jetty server that exposes the automation endpoints over HTTP. One connector on the
 * configured port feeds a root context, and the five servlets in that context handle task
 * creation, task polling, result reporting, run id lookup and logs. The instance holds only the
 * port and, after startServer, the running Server. The entry point starts the server and then
 * initializes the AutomationManager singleton.
 */
package com.taobao.sword.ios.server;

import com.taobao.sword.ios.manager.AutomationManager;
import com.taobao.sword.ios.server.handler.GetRunIdServlet;
import com.taobao.sword.ios.server.handler.LogServlet;
import com.taobao.sword.ios.server.handler.NewTaskServlet;
import com.taobao.sword.ios.server.handler.ResultServlet;
import com.taobao.sword.ios.server.handler.TaskServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mortbay.jetty.HttpGenerator;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.handler.ContextHandlerCollection;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class SwordIOSServer {

    private static final Log logger  = LogFactory.getLog(SwordIOSServer.class);

    /**
     * Port used by the no-argument constructor.
     */
    public static final int  DEFAULT_PORT = 53129;

    public static final String SERVER_NAME    = "IOS Atuotest Jetty Server";

    static {
        // 使用 Ipv4， disable ipv6
        System.setProperty("java.net.preferIPv4Stack", "true");
        System.setProperty("java.net.preferIPv6Addresses", "false");
    }
    private int              port;
    /**
     * Null until startServer succeeds, and reset to null when start throws.
     */
    private Server           server;


    public int getPort() {
        return port;
    }

    public String getName() {
        return SERVER_NAME;
    }

    public SwordIOSServer(){
        this(DEFAULT_PORT);

    }

    public SwordIOSServer(int port){
        this.port=port;
    }


    public Server startServer() {
        server = new Server();
        SelectChannelConnector connector = new SelectChannelConnector();
        connector.setPort(port);
        // Ten acceptor threads, a 30 second idle timeout given in milliseconds, and a request
        // buffer of 30 * 1024 = 30720 bytes.
        connector.setAcceptors(10);
        connector.setMaxIdleTime(30000);
        connector.setRequestBufferSize(30 * 1024);
        server.addConnector(connector);
        ContextHandlerCollection contexts = new ContextHandlerCollection();
        server.setHandler(contexts);

        // Root context with session support; each servlet below is one instance shared by all
        // requests to its path.
        Context context = new Context(contexts, "/", Context.SESSIONS);
        context.addServlet(new ServletHolder(new NewTaskServlet()), "/newTask");
        context.addServlet(new ServletHolder(new TaskServlet()), "/task");
        context.addServlet(new ServletHolder(new ResultServlet()), "/result");
        context.addServlet(new ServletHolder(new GetRunIdServlet()), "/getRunId");
        context.addServlet(new ServletHolder(new LogServlet()), "/logs");
        try {
            server.start();
        } catch (Exception e) {
            logger.error("Start server error!", e);
            // A failed start is reported only through the log and the null return, so callers must
            // check the result.
            server = null;
            return null;
        }
        // Sets the version string Jetty sends in the Server response header to SERVER_NAME.
        server.setSendServerVersion(true);
        HttpGenerator.setServerVersion(SERVER_NAME);
        return server;
    }

    public static void main(String[] args){
        SwordIOSServer server = new SwordIOSServer();
        // The return value is not checked, so the manager below is created even when the server
        // failed to start.
        server.startServer();
        AutomationManager.getInstance();
    }
}
