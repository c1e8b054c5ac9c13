package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ConfigureRequirementsAction;

/**
 * Action to configure requirement types
 */
public class RequirementTypesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RequirementTypesAction()
	{
		// The requirement types item delegates to the requirements configuration action.
		super(new ConfigureRequirementsAction());
	}
}
