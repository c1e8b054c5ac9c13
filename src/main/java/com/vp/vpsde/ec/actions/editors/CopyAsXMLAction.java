package com.vp.vpsde.ec.actions.editors;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "c49", the same menu entry. */
public class CopyAsXMLAction extends WorkbenchAction {

	public CopyAsXMLAction() {
		super(ActionRegistry.ID_C49);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCopyAsXMLEnabled(this);
	}
}
