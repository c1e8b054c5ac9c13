package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b33", the same menu entry. */
public class ExportActiveExcelAction extends WorkbenchAction {

	public ExportActiveExcelAction() {
		super(ActionRegistry.ID_B33);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportActiveExcelEnabled(this);
	}
}
