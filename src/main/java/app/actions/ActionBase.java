package app.actions;

import com.vp.plugin.action.VPContextActionController;

/**
 * Base of the popup menu actions: each subclass is handed to its menu items as their
 * {@link VPContextActionController} and does its work in performAction.
 */
public abstract class ActionBase implements VPContextActionController {
}
