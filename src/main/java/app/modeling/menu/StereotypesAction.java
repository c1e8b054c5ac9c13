package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.EditStereotypesAction2;

/** 
 * Action to configure UML stereotypes
 */
public class StereotypesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public StereotypesAction()
	{
		// The stereotypes item delegates to the second stereotype editing action.
		super(new EditStereotypesAction2());
	}	
}
