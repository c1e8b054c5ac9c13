package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b26", the same menu entry. */
public class ImportRhapsodyAction extends WorkbenchAction {

	public ImportRhapsodyAction() {
		super(ActionRegistry.ID_B26);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportRhapsodyEnabled(this);
	}
}
