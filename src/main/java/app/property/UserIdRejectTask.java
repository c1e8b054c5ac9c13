/*
 * Runnable posted to the event thread that shows the rejection through Dispatcher, using only the
 * stored component, which may be null.
 */
package app.property;

import java.awt.Component;

import app.userid.Dispatcher;

class UserIdRejectTask extends UserIdTask
{
	final UserIdValueHolder	holder;
	
	UserIdRejectTask(UserIdValueHolder	holder, Component ui, String userId)
	{
		super(holder, ui, userId);
		this.holder = holder;
	}
	
	public void	run()
	{
	    Dispatcher.showRejection(getComponent());
	}
}
