// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** The servlet request, as the portlet sees it: parameters, attributes and locale come from it. */
public class PortletRequest extends HttpServletRequestWrapper {

    private final PortletData data;
    private final PortletWindow window;
    private final PortletSettings settings;
    private final Client client = new Client();

    public PortletRequest(HttpServletRequest request, PortletData data, PortletWindow window,
            PortletSettings settings) {
        super(request);
        this.data = data;
        this.window = window;
        this.settings = settings;
    }

    public PortletData getData() {
        return data;
    }

    public PortletWindow getWindow() {
        return window;
    }

    public PortletSettings getPortletSettings() {
        return settings;
    }

    public Client getClient() {
        return client;
    }
}
