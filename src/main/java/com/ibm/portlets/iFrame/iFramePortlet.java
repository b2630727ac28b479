/*
 * Renders a configurable inline frame inside a portal page and lets the user edit its settings.
 * The portlet data attributes url, title, name, height and width are written by actionPerformed
 * from the edit form's request parameters and then persisted. They are read back by doView, doEdit
 * and doTitle. doView turns them into escaped HTML attribute fragments on an iFrameEditBean,
 * stored in the request as "iFrameEditBean", before including the view JSP. doEdit puts the raw
 * values plus save and cancel URLs on the same bean for the edit JSP, and the save URL carries a
 * "save" action that raises the event actionPerformed handles.
 */
package com.ibm.portlets.iFrame;

import java.io.IOException;
import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * This is the iFrame Controller
 */
public class iFramePortlet
        extends AbstractPortlet
        implements PortletTitleListener,ActionListener {

    /**
     * Each render method dispatches to one of these paths through the portlet context's include.
     */
    private static final String VIEW_JSP = "/jsp/view.jsp";
    private static final String HELP_JSP = "/jsp/help.jsp";
    private static final String EDIT_JSP = "/jsp/edit.jsp";

    /**
     * The init() method is from the Portlet interface.
     *
     * @see org.apache.jetspeed.portlet.Portlet#init(PortletConfig)
     */
    public void init(PortletConfig config)
            throws UnavailableException {
        // The level check means the message string is only built when debug logging is on; every
        // method here uses the same guard.
        if (config.getContext().getLog().isDebugEnabled()) {
            config.getContext().getLog().debug(
                    "iFramePortlet.init()");
        }
        // Perform initialization, possibly from info
        // given in the portlet configuration object
        try {
            super.init(config);
        } catch (UnavailableException e) {
            if (config.getContext().getLog().isErrorEnabled()) {
                config.getContext().getLog().error(
                        "iFramePortlet: Unable to initialize\n" + e);
            }
            // The new exception carries only the cause's text in its message and does not chain
            // the original exception object, so the portlet is reported unavailable.
            throw new UnavailableException(
                    "iFramePortlet: Unable to initialize." + e);
        }

        if (config.getContext().getLog().isDebugEnabled()) {
            config.getContext().getLog().debug(
                    "iFramePortlet.init() ended");
        }
    }

    /**
     * The doView() method is from PortletAdapter.
     * <p>
     * Choose the VIEW jsp for the render mode
     * </p>
     *
     * @see org.apache.jetspeed.portlet.PortletAdapter#doView(PortletRequest,PortletResponse)
     */
    public void doView(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        // These hold whole attribute fragments with a trailing space, such as height="300"
        // followed by a space, not bare values, so the view can drop them straight into the frame
        // tag.
        String  heightAttr;
        String widthAttr;
        String nameAttr;
        String encodedName;
        
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doView()");
        }
        // pull out the url attribute to use
        PortletData data = request.getData();
        String url = (String) data.getAttribute("url");
        String title = (String) data.getAttribute("title");
        String name = (String) data.getAttribute("name");
        String height = (String) data.getAttribute("height");
        String width = (String) data.getAttribute("width");

        // The default name keeps encodeNamespace and the maximize script from working on null.
        if ( null == name) {
            name = "name";
        }
        // The namespaced name is used both as the frame's name attribute and as the key in the
        // maximize script, so the two always refer to the same string.
        encodedName = response.encodeNamespace(name);
        nameAttr = new StringBuffer().append("name=\"").append(escapeHtml(encodedName)).append("\" ").toString();
        
        // A missing height gives an empty fragment and no height attribute. A missing width
        // instead falls back to full width, the same default doEdit shows.
        if ( null != height) {
            heightAttr = new StringBuffer().append("height=\"").append(escapeHtml(height)).append("\" ").toString();
        }
        else {
            heightAttr = "";
        }
        if ( null != width) {
            widthAttr = new StringBuffer().append("width=\"").append(escapeHtml(width)).append("\" ").toString();
        }
        else {
            widthAttr = "width=\"100%\" ";
        }
            
        // about:blank lets the frame render empty instead of pointing at a null source.
        if (null == url) {
            // no src url configured, show a blank page
            url = "about:blank";
        }
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doView(): url = " + url);
        }
        // put the url & title & others in the request for the JSP to use
        iFrameEditBean bean = new iFrameEditBean();
        request.setAttribute("iFrameEditBean", bean);
        bean.setSrcURL(url);
        // The title is passed unescaped and may still be null here, unlike name, height and width,
        // which arrive as escaped fragments.
        bean.setTitle(title);
        bean.setName(nameAttr);
        bean.setHeight(heightAttr);
        bean.setWidth(widthAttr);

        // Dispatch to the View
        getPortletConfig().getContext().include(VIEW_JSP,
                request, response);

        if (request.getWindow().isMaximized()) {
            // send the maximize size scriplet
            response.getWriter().write(new StringBuffer().append("<script language=\"javascript\">document.all[\"")
                    .append(escapeJavaScript(encodedName))
                    .append("\"].height=(screen.availHeight-(screen.availHeight/3));</script>").toString());        
        }
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                "iFramePortlet.doView() ended");
        }
    }

    /**
     * <p>
     * Shows the help page.
     * </p>
     */
    public void doHelp(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doHelp()");
        }
        // Dispatch to a JSP that handles HELP display
        getPortletConfig().getContext().include(HELP_JSP, request, response);

        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                "iFramePortlet.doHelp() ended");
        }
    }

    /**
     * Fills the bean with the raw stored values for the edit form, unescaped, and defaults missing
     * ones so the form never shows null.
     */
    public void doEdit(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doEdit()");
        }
        iFrameEditBean bean = new iFrameEditBean();
        request.setAttribute("iFrameEditBean", bean);

        // The save URL is a return URI carrying the "save" action, so submitting to it raises the
        // action event handled by actionPerformed before the next render.
        org.apache.jetspeed.portlet.DefaultPortletAction action = new org.apache.jetspeed.portlet.DefaultPortletAction("save");
        PortletURI uri = response.createReturnURI();
        uri.addAction(action);
        bean.setSaveURL(uri.toString());

        // A second, fresh return URI with no action serves as the cancel URL, so cancelling stores
        // nothing.
        uri = response.createReturnURI();
        bean.setCancelURL(uri.toString());

        // pull out the content
        PortletData data = request.getData();
        // Empty-string defaults leave the matching form fields blank.
        String url = (String) data.getAttribute("url");
        if (null == url) {
            url = "";
        }
        bean.setSrcURL(url);

        String title = (String) data.getAttribute("title");
        if ( null == title ) {
                title = "";
        }
        bean.setTitle(title);

        String name = (String) data.getAttribute("name");
        if ( null == name ) {
                name = "";
        }
        bean.setName(name);

        String height = (String) data.getAttribute("height");
        if ( null == height ) {
                height = "";
        }
        bean.setHeight(height);

        String width = (String) data.getAttribute("width");
        if ( null == width ) {
                // This matches the "100%" width that doView uses when no width is saved, so the
                // form shows the width actually in effect.
                width = "100%";
        }
        bean.setWidth(width);

        getPortletConfig().getContext().include(EDIT_JSP, request, response);

        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doEdit() ended");
        }
    }

    /**
     * Here we write the text for the title bar of our portlet.
     *
     * @see org.apache.jetspeed.portlet.PortletTitleListener#doTitle(PortletRequest, PortletResponse)
     */
    public void doTitle(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doTitle()");
        }
        // A saved title wins and is HTML-escaped. Otherwise the configured portlet title for the
        // request's locale and client is printed as it is.
        PrintWriter writer = response.getWriter();
        String title = (String) request.getData().getAttribute("title");
        if (null != title) {
            writer.print(escapeHtml(title));
        } else {
            writer.print(request.getPortletSettings().getTitle(
                    request.getLocale(), request.getClient()));
        }
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFramePortlet.doTitle() ended");
        }
    }

    public void actionPerformed(ActionEvent evt)
            throws PortletException {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFrameHtmlController.doActionEvent()");
        }
        // A null event is logged and rejected before any parameter is read.
        if (null == evt) {
            if (getPortletLog().isErrorEnabled()) {
                getPortletLog().error(
                        "iFrameHtmlController.doActionEvent():  null action exeption" );
            }
            throw new PortletException(
                    "iFrameHtmlController.doActionEvent(): null action");
        }

        // Parameter names must match the edit form's field names, and the source field is named
        // SrcURL.
        String srcUrl = evt.getRequest().getParameter("SrcURL");
        String title = evt.getRequest().getParameter("title");
        String name = evt.getRequest().getParameter("name");
        String height = evt.getRequest().getParameter("height");
        String width = evt.getRequest().getParameter("width");
        // Only a submitted SrcURL triggers a save. In that case all five attributes are written,
        // and the other four are passed on exactly as read, null included. Without SrcURL nothing
        // is written and only an error is logged, with no exception.
        if (null != srcUrl) {
            if (getPortletLog().isDebugEnabled()) {
                getPortletLog().debug(
                        "iFrameHtmlController.doActionEvent(): SrcURL="
                        + srcUrl);
            }
            evt.getRequest().getData().setAttribute("url", srcUrl);
            evt.getRequest().getData().setAttribute("title", title);
            evt.getRequest().getData().setAttribute("name", name);
            evt.getRequest().getData().setAttribute("height", height);
            evt.getRequest().getData().setAttribute("width", width);
            // A failure to store is logged and ends the action with a PortletException.
            try {
                // The attributes set above are persisted only by this call, so data.store() must
                // come after all five setAttribute calls.
                evt.getRequest().getData().store();
            } catch (IOException x) {
                if (getPortletLog().isErrorEnabled()) {
                    getPortletLog().error(
                        "iFrameHtmlController.doActionEvent(): Exception: " + x);
                }
                throw new PortletException(
                        "iFrameHtmlController.doActionEvent(): " + x);
            }
        } else {
            if (getPortletLog().isErrorEnabled()) {
                getPortletLog().error(
                        "iFrameHtmlController.doActionEvent(): src url was null");
            }
        }
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug(
                    "iFrameHtmlController.doActionEvent() ended");
        }
    }

    /**
     * Makes a value safe as HTML text or a quoted attribute value. For example, a"b<c becomes
     * a&quot;b&lt;c. A null value throws, so every caller checks or defaults it first.
     */
    private static String escapeHtml(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The single quote is escaped too, so the result fits in attribute values quoted with
            // either quote character.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps letters, digits, underscore, hyphen and period, and writes every other character as a
     * backslash-u escape with four hex digits, so the result can sit inside a quoted JavaScript
     * string. Character.isLetterOrDigit also accepts non-ASCII letters, which pass through
     * unchanged. A null value throws.
     */
    private static String escapeJavaScript(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
}
