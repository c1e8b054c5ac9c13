package com.vp.vpsde.nb.actions;

/**
 * The toolbar action of the NetBeans integration. The IDE creates it from the module's layer and
 * the project session hands it on, so that the Teamwork menu items can refresh it after a change.
 */
public interface VPSDEAction {

	/** Refreshes the enabled state and label of the action for the current project session. */
	void updateState();

	default void update() {
		updateState();
	}
}
