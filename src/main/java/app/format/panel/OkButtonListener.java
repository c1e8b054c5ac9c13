package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//listener for "OK" button on "Add User Language" dialog
class OkButtonListener implements ActionListener
{
	final AddUserLanguageDialog owner;
	
	OkButtonListener(AddUserLanguageDialog owner_)
	{
		owner = owner_;
	}

	
	
	/**
	 * Acceptance and closing are left to the dialog's confirmSelection.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		owner.confirmSelection();
	}
}
