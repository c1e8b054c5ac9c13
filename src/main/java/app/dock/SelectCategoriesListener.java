/*
 * Forwards each action event to selectCategories on the owning toolbar panel; the event itself is
 * ignored.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectCategoriesListener implements ActionListener
{
	
	final ToolbarPanel owner;
	
	SelectCategoriesListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.selectCategories();
	}
}
