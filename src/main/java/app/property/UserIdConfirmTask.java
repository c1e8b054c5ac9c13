/*
 * Runnable that UserIdValueHolder posts to the event thread to show the confirmation for a user id
 * against the stored component, which may be null.
 */
package app.property;

import java.awt.Component;

import app.userid.Dispatcher;

class UserIdConfirmTask extends UserIdTask
{
	final UserIdValueHolder	holder;
	
	UserIdConfirmTask(UserIdValueHolder	holder, Component ui, String userId)
	{
		super(holder, ui, userId);
		this.holder = holder;
	}
	
    public void	run()
    {
        Dispatcher.showConfirmation(getComponent(), getUserId());
    }
}
