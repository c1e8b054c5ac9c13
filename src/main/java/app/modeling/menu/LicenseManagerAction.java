package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.KeyManagerAction2;

/**
 * Action trigger the license manager module
 */
public class LicenseManagerAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public LicenseManagerAction()
	{
		// The license manager menu item delegates to the key manager action.
		super(new KeyManagerAction2());
	}
}
