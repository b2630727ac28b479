// Stand-in for the portal server: one portal page, served by embedded Tomcat, with the portlet
// that src/main/webapp/WEB-INF/portlet.xml names on it.
package portal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Portal extends HttpServlet {

    private final File dataFile;
    private AbstractPortlet portlet;
    private PortletSettings settings;
    /**
     * One PortletData, read once at init, serves every request and user here, whereas a portal
     * server keeps a portlet's data per user.
     */
    private PortletData data;
    /**
     * This servlet field holds the window state for all clients and keeps it until a request names
     * a window parameter, whereas a portal server keeps window state per user.
     */
    private boolean maximized;

    public Portal(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Settings: the system properties portal.port and portal.data (the file of the portlet data). */
    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("portal.port", 8080),
                new File(System.getProperty("portal.data", "portlet-data.properties"))).getServer().await();
    }

    /** Starts the portal page at the root of the port; port 0 takes a free one. */
    public static Tomcat start(int port, File dataFile) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("portal").toString());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        context.setParentClassLoader(Portal.class.getClassLoader());
        Tomcat.addServlet(context, "portal", new Portal(dataFile));
        context.addServletMappingDecoded("", "portal");
        tomcat.start();
        return tomcat;
    }

    public void init() throws ServletException {
        try (InputStream in = getServletContext().getResourceAsStream("/WEB-INF/portlet.xml")) {
            Element xml = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("portlet").item(0);
            Map<String, String> titles = new LinkedHashMap<>();
            NodeList list = xml.getElementsByTagName("title");
            for (int i = 0; i < list.getLength(); i++) {
                titles.put(((Element) list.item(i)).getAttribute("xml:lang"), list.item(i).getTextContent());
            }
            settings = new PortletSettings(titles);
            data = new PortletData(dataFile);
            portlet = (AbstractPortlet) Class.forName(
                    xml.getElementsByTagName("portlet-class").item(0).getTextContent().trim())
                    .getDeclaredConstructor().newInstance();
            portlet.init(new PortletConfig(new PortletContext(getServletContext(),
                    new PortletLog(Logger.getLogger("portal")))));
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    /**
     * Draws the page: an action first, then the title bar and the portlet in the mode that the
     * request asks for, view after an action.
     */
    protected void service(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        req.setCharacterEncoding("UTF-8");
        if (null != req.getParameter("window")) {
            maximized = "maximized".equals(req.getParameter("window"));
        }
        resp.setContentType("text/html;charset=UTF-8");
        PortletRequest request = new PortletRequest(req, data, new PortletWindow(maximized), settings);
        PortletResponse response = new PortletResponse(resp, "PC_1_");
        String mode = req.getParameter("mode");
        try {
            if (null != req.getParameter("action") && portlet instanceof ActionListener) {
                ((ActionListener) portlet).actionPerformed(new ActionEvent(request));
                mode = null;
            }
            PrintWriter out = resp.getWriter();
            out.print("<html><body><table border=\"1\" width=\"100%\"><tr><th>");
            if (portlet instanceof PortletTitleListener) {
                ((PortletTitleListener) portlet).doTitle(request, response);
            }
            out.print("</th><td><a href=\"?mode=view\">View</a> <a href=\"?mode=edit\">Edit</a>"
                    + " <a href=\"?mode=help\">Help</a> " + (maximized
                    ? "<a href=\"?window=normal\">Restore</a>" : "<a href=\"?window=maximized\">Maximize</a>")
                    + "</td></tr><tr><td colspan=\"2\">");
            if ("edit".equals(mode)) {
                portlet.doEdit(request, response);
            } else if ("help".equals(mode)) {
                portlet.doHelp(request, response);
            } else {
                portlet.doView(request, response);
            }
            out.print("</td></tr></table></body></html>");
        } catch (PortletException e) {
            throw new ServletException(e);
        }
    }
}
