package com.vp.plugin.action;

import java.awt.event.ActionEvent;

/**
 * Runs a context (popup) menu action: the menu item it is attached to calls performAction with the
 * action, the context it was invoked in and the Swing event.
 */
public interface VPContextActionController {

	void performAction(VPAction action, VPContext context, ActionEvent event);
}
