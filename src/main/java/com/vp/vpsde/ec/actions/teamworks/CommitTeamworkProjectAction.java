package com.vp.vpsde.ec.actions.teamworks;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e19", the same menu entry. */
public class CommitTeamworkProjectAction extends WorkbenchAction {

	public CommitTeamworkProjectAction() {
		super(ActionRegistry.ID_E19);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCommitTeamworkProjectEnabled(this);
	}
}
