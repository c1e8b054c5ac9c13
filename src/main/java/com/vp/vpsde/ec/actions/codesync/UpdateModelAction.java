package com.vp.vpsde.ec.actions.codesync;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.IAction;

import app.action.ActionBase;
import app.base3.CyraVio;
import app.core.IdeSession;

/**
 * Update UML Model of the diagram editors' Tools tool bar (editoractions.xml): the session's model sync
 * reads the open project into the code model and updates the model from it. It runs on the window's
 * thread, where the click comes, as the sync's progress dialog needs.
 */
public class UpdateModelAction extends ActionBase {

	/** Enabled while a project is open, behind the edition check. */
	public boolean isEnabledFor(Object value) {
		return super.isEnabledFor(value) && VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject() != null;
	}

	public void runAction(IAction action) {
		CyraVio sync = IdeSession.getInstance().getModelSync();
		sync.syncFromProject(JavaCore.create(VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject()), true);
		sync.updateProjectModel(null, IdeSession.getInstance().getModelRoot(), false);
	}
}
