// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public class ActionEvent extends Event {

    public ActionEvent(PortletRequest request) {
        super(request);
    }
}
