package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "h14", the same menu entry. */
public class ManageTemplateXmlsAction extends WorkbenchAction {

	public ManageTemplateXmlsAction() {
		super(ActionRegistry.ID_H14);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageTemplateXmlsEnabled(this);
	}
}
