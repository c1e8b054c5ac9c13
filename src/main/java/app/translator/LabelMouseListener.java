package app.translator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Mouse handler for a row's name label: press selects the row, click moves focus to its value
 * field.
 */
class LabelMouseListener implements MouseListener 
{
	// row that owns this listener
	private final LexiconRow row;
	
	LabelMouseListener(LexiconRow lexiconRow)
	{
		// save the row for later reference
		row = lexiconRow;
	} // LabelMouseListener()
	
	public void mouseClicked(MouseEvent e) 
	{
		// move focus to the edit control first
		LexiconRow.getValueField(row).requestFocus();
		// Repaints after the click so selection styling from mousePressed is visible.
		row.refresh();
	} // LabelMouseListener.mouseClicked()

	public void mouseEntered(MouseEvent e) {} // LabelMouseListener.mouseEntered()
	public void mouseExited(MouseEvent e) {} // LabelMouseListener.mouseExited()
	/**
	 * Press arrives before click, so the row is selected before focus moves to the value field.
	 */
	public void mousePressed(MouseEvent e) {
		// invoke the row's edit name action
		row.editName();
	} // LabelMouseListener.mousePressed()
	
	public void mouseReleased(MouseEvent arg0) {
		// never used
	} // LabelMouseListener.mouseReleased()

} // class LabelMouseListener
