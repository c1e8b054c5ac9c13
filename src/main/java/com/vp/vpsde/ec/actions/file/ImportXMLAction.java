package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b21", the same menu entry. */
public class ImportXMLAction extends WorkbenchAction {

	public ImportXMLAction() {
		super(ActionRegistry.ID_B21);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportXMLEnabled(this);
	}
}
