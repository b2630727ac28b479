// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public class Event {

    private final PortletRequest request;

    public Event(PortletRequest request) {
        this.request = request;
    }

    public PortletRequest getRequest() {
        return request;
    }
}
