/*
 * Base item giving empty or null defaults for most of Item and keeping the registered callbacks.
 * notifyUpdate, also reached through refresh, runs them through UpdateTask on the Swing event
 * thread: directly when already on it, queued otherwise.
 */
package ui.model;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public abstract class ToolItem2 implements Item
{
	// A single callback is held in callback; once a second one is added, all of them move to callbacks.
	Callback callback = null;
	/**
	 * Package-private so UpdateTask can read both fields directly.
	 */
	ArrayList callbacks = null;

	public void addCallback(Callback newCallback)
	{
		if (newCallback != null)
		{
			if (this.callback == null)
			{
				if (this.callbacks == null)
				{
					this.callback = newCallback;
				}
				else
				{
					this.callbacks.add(newCallback);
				}
			}
			else if ((this.callback != null) && (this.callbacks == null))
			{
				// Example: with A held singly, adding B gives the list [A, B] and clears callback;
				// adding A again instead gives [A, A].
				this.callbacks = new ArrayList();
				this.callbacks.add(this.callback);
				this.callbacks.add(newCallback);
				this.callback = null;
			}
		}
	}

	public void removeCallback(Callback removed)
	{
		if (removed != null)
		{
			if (this.callback == removed)
			{
				this.callback = null;
				this.callbacks = null;
			}
			else if (this.callbacks != null)
			{
				this.callbacks.remove(removed);
				// An emptied list is dropped, so the next add goes back into the single field.
				if (this.callbacks.size() == 0)
				{
					this.callbacks = null;
					this.callback = null;
				}
			}
		}
	}

	public void setAccelerator(KeyStroke keyStroke)
	{
	}

	public String getText()
	{
		return null;
	}

	public String getTooltip()
	{
		return null;
	}

	public Icon getIcon()
	{
		return null;
	}

	public char getMnemonic()
	{
		return '\0';
	}

	public void refresh()
	{
		notifyUpdate();
	}

	public String getDescription()
	{
		return null;
	}

	public void onSelected()
	{
	}

	public String getId()
	{
		return null;
	}

	public boolean isVisible()
	{
		return true;
	}

	public void notifyUpdate()
	{
		Runnable task = new UpdateTask(this);
		if (SwingUtilities.isEventDispatchThread())
			task.run();
		else
			SwingUtilities.invokeLater(task);
	}
}
