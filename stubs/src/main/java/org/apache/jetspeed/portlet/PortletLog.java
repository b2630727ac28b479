// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PortletLog {

    private final Logger logger;

    public PortletLog(Logger logger) {
        this.logger = logger;
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(String text) {
        logger.fine(text);
    }

    public boolean isErrorEnabled() {
        return logger.isLoggable(Level.SEVERE);
    }

    public void error(String text) {
        logger.severe(text);
    }
}
