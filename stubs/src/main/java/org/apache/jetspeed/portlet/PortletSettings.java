// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.util.Locale;
import java.util.Map;

public class PortletSettings {

    private final Map<String, String> titles;

    /** titles: the titles by language, the first one used for any other language */
    public PortletSettings(Map<String, String> titles) {
        this.titles = titles;
    }

    public String getTitle(Locale locale, Client client) {
        return titles.getOrDefault(locale.getLanguage(), titles.values().iterator().next());
    }
}
