package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b41", the same menu entry. */
public class ImportVisualUMLAction extends WorkbenchAction {

	public ImportVisualUMLAction() {
		super(ActionRegistry.ID_B41);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportVisualUMLEnabled(this);
	}
}
