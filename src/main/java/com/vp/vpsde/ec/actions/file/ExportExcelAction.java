package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b34", the same menu entry. */
public class ExportExcelAction extends WorkbenchAction {

	public ExportExcelAction() {
		super(ActionRegistry.ID_B34);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportExcelEnabled(this);
	}
}
