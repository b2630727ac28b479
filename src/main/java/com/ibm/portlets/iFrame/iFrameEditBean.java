/*
 * Carries the frame's source URL, title, name, height and width, together with the targets of the
 * save and cancel links, all as plain strings. Every accessor just reads or replaces its field,
 * with no default, check or parsing, so null and any text pass through unchanged.
 */
package com.ibm.portlets.iFrame;

/**
 * The values that the view and edit JSPs show.
 */
public class iFrameEditBean {

    private String srcURL;
    private String title;
    private String name;
    /**
     * Height and width stay strings rather than numbers, so a value such as 50% is kept exactly as
     * typed.
     */
    private String height;
    private String width;
    private String saveURL;
    private String cancelURL;

    public String getSrcURL() {
        return srcURL;
    }

    public void setSrcURL(String srcURL) {
        this.srcURL = srcURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getSaveURL() {
        return saveURL;
    }

    public void setSaveURL(String saveURL) {
        this.saveURL = saveURL;
    }

    public String getCancelURL() {
        return cancelURL;
    }

    public void setCancelURL(String cancelURL) {
        this.cancelURL = cancelURL;
    }
}
