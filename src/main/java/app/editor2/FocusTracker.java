package app.editor2;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.Vector;

import app.focus.CaretSource;

/**
 * Registers a shared focus listener on components and removes it
 * from all of them again on request.
 */
class FocusTracker implements CaretSource
{
	FocusTracker(ConfirmationPanel owner)
	{
		this.owner = owner;
		components = new Vector<Component>();
		listener = new FocusHandler(this);
	}

	/**
	 * Starts tracking focus changes on the component.
	 *
	 * @param c the component.
	 */
	public void track(Component c)
	{
		// Each call adds the one shared listener again; tracking a component twice registers it
		// twice, but untrackAll removes only one registration per list entry.
		c.addFocusListener(listener);
		components.add(c);
	}

	/**
	 * Stops tracking focus changes on all components.
	 */
	public void untrackAll()
	{
		for(Component c : components)
		{
			c.removeFocusListener(listener);
		}
		// Emptied after removal, so a second untrackAll does nothing.
		components.clear();
	}

	/** Stores the components currently being tracked */
	private Collection<Component> components;

	/** The focus listener */
	private FocusListener listener;

	/** The owning panel */
	final ConfirmationPanel owner;
}
