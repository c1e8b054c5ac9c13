package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageBusinessRuleKeywordsAction;

/**
 * Action to trigger business rule keywords configuration dialog
 */
public class BusinessRuleKeywordsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public BusinessRuleKeywordsAction()
	{
		// Wraps the business rule keywords dialog action so it runs through GuardedAction.
		super(new ManageBusinessRuleKeywordsAction());
	}
}
