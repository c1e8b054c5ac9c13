/*
 * Handles one popup menu entry: puts its text in the owner's field, then selects the matching list
 * item, if any.
 */
package app.dad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuItemListener implements ActionListener
{
	final String item;
	final SuggestBox owner;
	
	MenuItemListener(SuggestBox owner, String item)
	{
		this.owner = owner;
		this.item = item;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.textField.setText(item);
		owner.selectText(item);
	}
}
