package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b8", the same menu entry. */
public class MergeUMLModelAction extends WorkbenchAction {

	public MergeUMLModelAction() {
		super(ActionRegistry.ID_B8);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isMergeUMLModelEnabled(this);
	}
}
