package app.dropdown;

import javax.swing.Action;

/**
 * Source of one current Action taken from a set of actions, which may show a popup.
 */
public abstract interface
ActionSource
{
	public abstract Action getAction();

	public abstract void setAction( Action action );

	public abstract boolean isPopupVisible();

	public abstract void setActions( Action[] actions );
	public abstract void setEnabled( boolean enable );

	/** The current action under the name the menu buttons use. */
	default Action getSelectedAction() { return getAction(); }

	default void setSelectedAction( Action action ) { setAction( action ); }

	/** Whether the user is working it: its popup of actions is open. */
	default boolean isActive() { return isPopupVisible(); }
}
