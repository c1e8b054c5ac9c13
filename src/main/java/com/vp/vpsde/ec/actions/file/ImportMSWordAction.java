package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import app.action.ActionEnablement;
import app.action.ProjectAction;
import app.export.facade.ExportService;

/** Imports a decision model from an MS Word document into the selected project's model. */
public class ImportMSWordAction extends ProjectAction {

	@Override
	public boolean isEnabledFor(Object value) {
		return ActionEnablement.isImportMSWordEnabled(this) && super.isEnabledFor(value);
	}

	@Override
	public void doRun(IAction action) {
		new ExportService().canExport(null, VPSDEECPlugin.getDefault().getProjectSelection().getModel());
	}
}
