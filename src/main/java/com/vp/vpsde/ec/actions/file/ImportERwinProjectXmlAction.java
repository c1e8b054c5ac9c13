package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b25", the same menu entry. */
public class ImportERwinProjectXmlAction extends WorkbenchAction {

	public ImportERwinProjectXmlAction() {
		super(ActionRegistry.ID_B25);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportERwinProjectXmlEnabled(this);
	}
}
