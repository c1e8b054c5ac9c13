/*
 * Sets DocumentationEditor's dirty flag on each text insertion or removal; hasChanges returns
 * false early while the flag is unset.
 */
package app.classifier.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DirtyListener implements DocumentListener
{
	final DocumentationEditor owner;


	DirtyListener( DocumentationEditor parent)
	{
		this.owner = parent;
	}


	/**
	 * Attribute-only changes leave the flag unchanged.
	 */
	@Override
	public void changedUpdate( DocumentEvent e)
	{
	}


	@Override
	public void insertUpdate( DocumentEvent e)
	{
		markDirty();
	}


	@Override
	public void removeUpdate( DocumentEvent e)
	{
		markDirty();
	}						


	private void markDirty()
	{
		this.owner.dirty = true;
	}
}
