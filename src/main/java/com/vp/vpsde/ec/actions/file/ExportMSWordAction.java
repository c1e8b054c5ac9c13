package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import app.action.ActionEnablement;
import app.action.ProjectAction;
import app.diagram.Diagram2;
import app.export.facade.ExportService;

/** Exports the decision model of the selected project's active diagram to an MS Word document. */
public class ExportMSWordAction extends ProjectAction {

	@Override
	public boolean isEnabledFor(Object value) {
		return ActionEnablement.isExportMSWordEnabled(this) && super.isEnabledFor(value) && getActiveDiagram() != null;
	}

	private Diagram2 getActiveDiagram() {
		return VPSDEECPlugin.getDefault().getProjectSelection().getModel().getDiagramModel().getActiveDiagram();
	}

	@Override
	public void doRun(IAction action) {
		new ExportService().exportModel(null, getActiveDiagram());
	}
}
