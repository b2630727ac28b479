// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

public class PortletConfig {

    private final PortletContext context;

    public PortletConfig(PortletContext context) {
        this.context = context;
    }

    public PortletContext getContext() {
        return context;
    }
}
