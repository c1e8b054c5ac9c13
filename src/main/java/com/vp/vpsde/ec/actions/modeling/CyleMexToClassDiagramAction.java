package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e13", the same menu entry. */
public class CyleMexToClassDiagramAction extends WorkbenchAction {

	public CyleMexToClassDiagramAction() {
		super(ActionRegistry.ID_E13);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCyleMexToClassDiagramEnabled(this);
	}
}
