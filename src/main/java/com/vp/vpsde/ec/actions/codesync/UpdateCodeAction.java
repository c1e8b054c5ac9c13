package com.vp.vpsde.ec.actions.codesync;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;

import app.action.ActionBase;
import app.view.SdeApplication;

/**
 * Update Code of the diagram editors' Tools tool bar (editoractions.xml): the UML controller's sync
 * engine writes the model into the project's code, on the Swing thread.
 */
public class UpdateCodeAction extends ActionBase {

	/** Enabled while a project is open, behind the edition check. */
	public boolean isEnabledFor(Object value) {
		return super.isEnabledFor(value) && VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject() != null;
	}

	public void doRun(IAction action) {
		SdeApplication.getInstance().getUmlController().getSyncEngine().updateCode();
	}
}
