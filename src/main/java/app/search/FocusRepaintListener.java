/*
 * Repaints the owner's table on focus loss so selected rows are redrawn in the unfocused selection
 * colours; focus gain is ignored.
 */
package app.search;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints the table when focus is lost.
 */
class FocusRepaintListener implements FocusListener
{
	final RequirementTablePanel owner;
	FocusRepaintListener(RequirementTablePanel _obj) { owner = _obj; }
	
	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		owner.table.getTable().repaint();
	}
}
