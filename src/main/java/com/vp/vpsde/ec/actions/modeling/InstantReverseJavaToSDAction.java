package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "InstantReverseJavaToSequenceDiagram", the same menu entry. */
public class InstantReverseJavaToSDAction extends WorkbenchAction {

	public InstantReverseJavaToSDAction() {
		super(ActionRegistry.INSTANT_REVERSE_JAVA_TO_SEQUENCE_DIAGRAM);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isInstantReverseJavaToSDEnabled(this);
	}
}
