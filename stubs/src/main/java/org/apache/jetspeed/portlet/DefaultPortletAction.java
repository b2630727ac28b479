// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

public class DefaultPortletAction {

    private final String name;

    public DefaultPortletAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
