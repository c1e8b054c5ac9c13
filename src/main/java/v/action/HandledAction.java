package v.action;

import app.actioncontrol.ActionHost;

/**
* Action whose execution is delegated to handle (); reverting does nothing.
*/
public abstract class HandledAction extends ActionBase
{
	public HandledAction ()
	{
		super ();
	}

	@Override
	public void execute (ActionHost diagram) {
		handle (diagram);
	}

	/**
	 * Left empty, so reverting a handled action never undoes what handle() did.
	 */
	@Override
	public void revert (ActionHost diagram) {
	}

	public abstract void handle (ActionHost diagram);
}
