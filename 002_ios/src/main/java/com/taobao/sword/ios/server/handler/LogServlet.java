/*
 * Handles requests on /logs by reading the info request parameter; service writes no response
 * body.
 */
package com.taobao.sword.ios.server.handler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogServlet extends HttpServlet {

    private static final long serialVersionUID = -7753615137297570327L;

    /**
     * Overriding service means GET, POST and other methods all take this path.
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
                                                                                    throws ServletException,
                                                                                    IOException {
        request.getParameter("info");
    }
}
