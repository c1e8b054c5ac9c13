/*
 * Copies each new integer divider location reported by a split pane into the owning preview panel,
 * so the next split pane built there can reuse it.
 */
package teamwork.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DividerTracker implements PropertyChangeListener
{
	final PreviewPanel owner;

	DividerTracker(PreviewPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce)
	{
		Object o = pce.getNewValue();

		if (o instanceof Integer)
		{
			owner.dividerLocation = (Integer) o;
		}
	}
}
