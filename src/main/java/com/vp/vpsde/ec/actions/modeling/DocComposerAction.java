package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "a39", the same menu entry. */
public class DocComposerAction extends WorkbenchAction {

	public DocComposerAction() {
		super(ActionRegistry.ID_A39);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isDocComposerEnabled(this);
	}
}
