package com.vp.plugin.action;

/**
 * A menu or toolbar action of the plug-in API. The program that loads plug-ins creates it and hands
 * it to a controller's performAction; the callers here only pass it on.
 */
public interface VPAction {
}
