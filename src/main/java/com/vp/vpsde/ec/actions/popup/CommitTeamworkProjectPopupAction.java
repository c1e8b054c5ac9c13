package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchPopupAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** On a project's resources, runs the workbench's command "e19", the same menu entry. */
public class CommitTeamworkProjectPopupAction extends WorkbenchPopupAction {

	public CommitTeamworkProjectPopupAction() {
		super(ActionRegistry.ID_E19);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCommitTeamworkProjectPopupEnabled(this);
	}
}
