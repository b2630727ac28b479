// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A URI back to the portal page in view mode, carrying the action when one is added. */
public class PortletURI {

    private String action;

    public void addAction(DefaultPortletAction action) {
        this.action = action.getName();
    }

    public String toString() {
        return null == action ? "/" : "/?action=" + URLEncoder.encode(action, StandardCharsets.UTF_8);
    }
}
