package app.requirement.list;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.awt.UseCaseEditorPanel;

/**
 * FocusFlagListener applies the owner's element when focus permanently
 * leaves the editor, keeping the editing flag set meanwhile.
 */
class FocusFlagListener implements FocusListener
{
	/**
	 * The owner
	 */
	final DetailPanel owner;

	/**
	 * Create the listener
	 * @param owner the owner
	 */
	FocusFlagListener(DetailPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * focusGained
	 */
	public void focusGained(FocusEvent e)
	{
	}

	/**
	 * Focus transfers initiate an edit if they are permanent.
	 */
	public void focusLost(FocusEvent e)
	{
		// Temporary focus losses do nothing, so the element is applied only when focus really
		// leaves.
		if (!UseCaseEditorPanel.isPermanentFocus(e, owner.editor))
		{
			return;
		}

		// The flag is saved and restored in finally, so an exception while applying cannot leave
		// editing stuck on.
		boolean disable = owner.editing;
		owner.editing = true;
		try
		{
			owner.applyElement(owner.element);
		}
		finally
		{
			owner.editing = disable;
		}
	}
}
