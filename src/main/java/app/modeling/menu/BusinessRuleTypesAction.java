package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageBusinessRuleTypesAction;

/**
 * Action to trigger business rule types configuration dialog
 */
public class BusinessRuleTypesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public BusinessRuleTypesAction()
	{
		// Wraps the business rule types dialog action so it runs through GuardedAction.
		super(new ManageBusinessRuleTypesAction());
	}
}
