// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletTitleListener {

    void doTitle(PortletRequest request, PortletResponse response)
            throws PortletException, IOException;
}
