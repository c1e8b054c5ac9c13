package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b43", the same menu entry. */
public class ImportDefaultDiagramElementFormatAction extends WorkbenchAction {

	public ImportDefaultDiagramElementFormatAction() {
		super(ActionRegistry.ID_B43);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportDefaultDiagramElementFormatEnabled(this);
	}
}
