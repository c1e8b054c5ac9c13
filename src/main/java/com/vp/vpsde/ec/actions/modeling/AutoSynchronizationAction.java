package com.vp.vpsde.ec.actions.modeling;

import org.eclipse.jface.action.IAction;

import app.action.ActionBase;
import app.action.ActionEnablement;
import v.settings2.LanguageSettings;

/**
 * Turns the automatic update of the model after a source change on or off: checked while the
 * update policy is not "never"; switching it sets "always" or "never".
 */
public class AutoSynchronizationAction extends ActionBase {

	@Override
	public boolean isEnabledFor(Object value) {
		return ActionEnablement.isAutoSynchronizationEnabled(this) && super.isEnabledFor(value);
	}

	@Override
	public boolean isCheckedFor(Object value) {
		return LanguageSettings.getUpdatePolicy() != LanguageSettings.POLICY_NEVER;
	}

	@Override
	public void doRun(IAction action) {
		LanguageSettings.setUpdatePolicy(isCheckedFor(null) ? LanguageSettings.POLICY_NEVER : LanguageSettings.POLICY_ALWAYS);
	}
}
