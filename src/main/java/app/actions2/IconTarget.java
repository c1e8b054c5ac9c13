package app.actions2;

import javax.swing.Icon;

/**
 * target for receiving menu selection changes from an ActionSet.
 * when an action is selected, its icon is set on the target.
 */
public interface IconTarget
{
	/**
	 * sets the icon for the action selected by the user.
	 */
	public void setIcon2(Icon icon);
}
