/*
 * Scrolls the rows panel so that a row, plus a margin around it, is visible.
 */
package app.editor2;

import java.awt.Rectangle;

class ScrollToRowTask implements Runnable
{
	final TagRow row;
	final NewTagAction action;

	
	ScrollToRowTask(NewTagAction action, TagRow row)
	{
		this.action = action;
		this.row = row;
	}
	
	
	public void run()
	{
		// The rectangle starts 20 above the row and reaches 80 below it: a row at y 200 with
		// height 30 asks for y 180 and height 130.
		Rectangle scrollRequest = new Rectangle(0, row.component.getY() - 20, 100, row.component.getHeight() + 40 + 60);
		
		action.owner.rowsPanel.scrollRectToVisible(scrollRequest);
	}
}
