/*
 * Item with a value that subclasses read and write, and at most one change listener; activate does
 * nothing.
 */
package ui.model;

public abstract class PreferenceItem extends ToolItem2
{
	private ChangeListener2 listener;

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public void setListener(ChangeListener2 changeListener)
	{
		this.listener = changeListener;
	}

	protected final void notifyListener()
	{
		if (this.listener != null)
			this.listener.onChanged();
	}

	public void activate()
	{
	}
}
