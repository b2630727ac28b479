// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/** The servlet response, as the portlet sees it: getWriter comes from it. */
public class PortletResponse extends HttpServletResponseWrapper {

    private final String namespace;

    public PortletResponse(HttpServletResponse response, String namespace) {
        super(response);
        this.namespace = namespace;
    }

    public String encodeNamespace(String name) {
        return namespace + name;
    }

    public PortletURI createReturnURI() {
        return new PortletURI();
    }
}
