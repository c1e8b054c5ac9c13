package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ConfigureTaggedValueEnumsAction2;

/**
 * Action to configure tagged value enums
 */
public class TaggedValueEnumsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public TaggedValueEnumsAction()
	{
		// Wraps the second tagged value enumerations action in GuardedAction's handling.
		super(new ConfigureTaggedValueEnumsAction2());
	}
}
