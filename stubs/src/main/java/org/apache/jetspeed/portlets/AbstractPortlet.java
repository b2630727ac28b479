// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;

public abstract class AbstractPortlet {

    private PortletConfig config;

    public void init(PortletConfig config) throws UnavailableException {
        this.config = config;
    }

    public PortletConfig getPortletConfig() {
        return config;
    }

    public PortletLog getPortletLog() {
        return config.getContext().getLog();
    }

    public abstract void doView(PortletRequest request, PortletResponse response)
            throws PortletException, IOException;

    public abstract void doEdit(PortletRequest request, PortletResponse response)
            throws PortletException, IOException;

    public abstract void doHelp(PortletRequest request, PortletResponse response)
            throws PortletException, IOException;
}
