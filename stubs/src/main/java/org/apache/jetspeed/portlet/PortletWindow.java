// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

public class PortletWindow {

    private final boolean maximized;

    public PortletWindow(boolean maximized) {
        this.maximized = maximized;
    }

    public boolean isMaximized() {
        return maximized;
    }
}
