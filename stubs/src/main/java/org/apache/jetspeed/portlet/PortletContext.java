// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class PortletContext {

    private final ServletContext context;
    private final PortletLog log;

    public PortletContext(ServletContext context, PortletLog log) {
        this.context = context;
        this.log = log;
    }

    public PortletLog getLog() {
        return log;
    }

    /** Includes the web app's resource at path into the response. */
    public void include(String path, PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        try {
            context.getRequestDispatcher(path).include(request, response);
        } catch (ServletException e) {
            throw new PortletException(path + ": " + e);
        }
    }
}
