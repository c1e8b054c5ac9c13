/*
 * Base for the user id tasks posted with invokeLater. It keeps the holder, the component to show
 * dialogs against, which may be null, and the user id, and exposes the last two to subclasses
 * through final getters.
 */
package app.property;

import java.awt.Component;

abstract class UserIdTask implements Runnable
{
	final UserIdValueHolder	holder;
	private	String	userId;
	private	Component	component;
	
	protected UserIdTask(UserIdValueHolder	holder, Component ui, String userId)
	{
		this.holder = holder;
		this.component = ui;
		this.userId = userId;
	}
	
	protected final Component	getComponent()
	{
		return (this.component);
	}
	
	protected final String getUserId()
	{
		return (this.userId);
	}
}
