/*
 * Writes send signal actions exactly as AcceptEventActionHandler does, adding nothing.
 */
package app.menu;

public class SendSignalActionHandler extends AcceptEventActionHandler {}
