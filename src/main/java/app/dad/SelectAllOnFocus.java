/*
 * Selects all text in the owner's field whenever it gains focus, so typing replaces the current
 * value.
 */
package app.dad;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class SelectAllOnFocus implements FocusListener 
{
	final SuggestBox owner;
	
	SelectAllOnFocus(SuggestBox owner)
	{
		this.owner = owner;
	}
	public void focusGained(FocusEvent e) 
	{
		owner.textField.selectAll();
	}
	public void focusLost(FocusEvent e){}
}
