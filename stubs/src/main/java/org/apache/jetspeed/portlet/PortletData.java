// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** The portlet's stored values, kept in a properties file. */
public class PortletData {

    private final File file;
    private final Properties values = new Properties();

    public PortletData(File file) throws IOException {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            }
        }
    }

    public Object getAttribute(String name) {
        return values.get(name);
    }

    public void setAttribute(String name, Object value) {
        if (null == value) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public void store() throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        }
    }
}
