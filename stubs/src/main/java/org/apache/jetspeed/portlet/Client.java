// Stand-in for the portal server's portlet API: only the members that the portlet calls.
package org.apache.jetspeed.portlet;

/**
 * Empty here, unlike the portal API's Client, which describes the requesting device.
 */
public class Client {
}
