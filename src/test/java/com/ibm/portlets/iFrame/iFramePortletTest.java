/*
 * Starts Portal on a free port before each test, with its data file in a new temporary folder, so
 * each test begins with nothing stored, and stops it afterwards. The helpers send requests to the
 * port Tomcat bound, assert the status and return the body, which the tests search for exact HTML
 * fragments. A handler on the portal logger collects logged messages into errors. Stopping and
 * starting again inside a test shows what the data file keeps.
 */
package com.ibm.portlets.iFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.catalina.startup.Tomcat;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import portal.Portal;

/** Drives the portlet through the started stand-in portal over HTTP. */
public class iFramePortletTest {

    /**
     * Portal gives the portlet's PortletLog this same logger, so the portlet's messages reach
     * handler.
     */
    private static final Logger LOG = Logger.getLogger("portal");
    private static final String SAVE = "SrcURL=http://example.test/a?b=1%26c=2&title=a%22b%3Cc&name=fr&height=300&width=50%25";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> errors = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            errors.add(record.getMessage());
        }
        public void flush() {
        }
        public void close() {
        }
    };
    private Tomcat tomcat;

    @Before
    public void start() throws Exception {
        // Attached before start and removed in stop, so a restart inside a test leaves exactly one
        // copy on the static logger.
        LOG.addHandler(handler);
        // PortletData loads the file only if it exists, so nothing is stored at first.
        tomcat = Portal.start(0, new File(folder.getRoot(), "data.properties"));
    }

    @After
    public void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        LOG.removeHandler(handler);
    }

    @Test
    public void viewShowsBlankFrameUnderTitleOfRequestLanguage() throws Exception {
        String page = get("/", "en");
        assertTrue(page, page.contains("<th>iFrame</th>"));
        // The frame name is the PC_1_ namespace that Portal gives PortletResponse, followed by
        // name.
        assertTrue(page, page.contains("<iframe src=\"about:blank\" title=\"\" name=\"PC_1_name\" width=\"100%\" "));
        assertTrue(get("/", "de").contains("<th>iFrame-Seite</th>"));
    }

    @Test
    public void editShowsEmptyFormPostingToSaveAction() throws Exception {
        String page = get("/?mode=edit", "en");
        assertTrue(page, page.contains("<form method=\"post\" action=\"/?action=save\">"));
        assertTrue(page, page.contains("<input name=\"SrcURL\" value=\"\">"));
        assertTrue(page, page.contains("<input name=\"width\" value=\"100%\">"));
        assertTrue(page, page.contains("<a href=\"/\">Cancel</a>"));
    }

    @Test
    public void saveShowsEscapedValuesAndKeepsThemAfterRestart() throws Exception {
        // After the action Portal draws view mode; the heading escapes the quote as &quot; and the
        // title attribute as &#034;, while the & in the source becomes &amp;.
        String page = post(SAVE, 200);
        assertTrue(page, page.contains("<th>a&quot;b&lt;c</th>"));
        assertTrue(page, page.contains("<iframe src=\"http://example.test/a?b=1&amp;c=2\" title=\"a&#034;b&lt;c\""
                + " name=\"PC_1_fr\" height=\"300\" width=\"50%\" "));
        stop();
        start();
        page = get("/?mode=edit", "en");
        assertTrue(page, page.contains("<input name=\"title\" value=\"a&#034;b&lt;c\">"));
        assertTrue(page, page.contains("<input name=\"height\" value=\"300\">"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void helpShowsItsPage() throws Exception {
        assertTrue(get("/?mode=help", "en").contains("<h3>iFrame help</h3>"));
    }

    @Test
    public void maximizeAddsResizeScriptAfterFrameUntilRestore() throws Exception {
        String page = get("/?window=maximized", "en");
        // The script sets the height to availHeight minus a third of it, for example 900 - 300 =
        // 600.
        assertTrue(page, page.contains("frameborder=\"0\"></iframe>\n<script language=\"javascript\">"
                + "document.all[\"PC_1_name\"].height=(screen.availHeight-(screen.availHeight/3));</script>"));
        // Portal keeps the maximized flag across requests until window=normal clears it.
        assertFalse(get("/?window=normal", "en").contains("<script"));
    }

    @Test
    public void saveErrorsAreLoggedAndAFailedStoreFailsTheAction() throws Exception {
        // Without SrcURL the save logs one error yet still answers 200, and nothing is written, so
        // no data file appears.
        post("title=x", 200);
        assertEquals(List.of("iFrameHtmlController.doActionEvent(): src url was null"), errors);
        assertFalse(new File(folder.getRoot(), "data.properties").exists());
        assertTrue(get("/", "en").contains("src=\"about:blank\""));

        iFramePortlet portlet = new iFramePortlet();
        portlet.init(new PortletConfig(new PortletContext(null, new PortletLog(LOG))));
        try {
            // A null event must throw PortletException; the AssertionError below is not caught by
            // that catch, so it fails the test.
            portlet.actionPerformed(null);
            throw new AssertionError("no PortletException");
        } catch (PortletException expected) {
        }

        stop();
        // The folder does not exist: PortletData loads nothing, store cannot open the file, and
        // the save answers 500.
        tomcat = Portal.start(0, new File(folder.getRoot(), "missing/data.properties"));
        // Re-attached because stop removed it; errors is then cleared of the earlier message.
        LOG.addHandler(handler);
        errors.clear();
        post(SAVE, 500);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("iFrameHtmlController.doActionEvent(): Exception: "));
    }

    private String get(String path, String language) throws Exception {
        return send(request(path).header("Accept-Language", language), 200);
    }

    private String post(String form, int status) throws Exception {
        return send(request("/?action=save").header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)), status);
    }

    private HttpRequest.Builder request(String path) {
        return HttpRequest.newBuilder(URI.create("http://localhost:" + tomcat.getConnector().getLocalPort() + path));
    }

    private String send(HttpRequest.Builder request, int status) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode());
        return response.body();
    }
}
