package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//listener for "CANCEL" button on "Add User Language" dialog
class CancelButtonListener implements ActionListener
{
	final AddUserLanguageDialog owner;

	CancelButtonListener(AddUserLanguageDialog owner_)
	{
		owner = owner_;
	}
	
    
	/**
	 * Result 2 marks cancellation, as opposed to 0 for an accepted language.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		owner.setResult(2);
		owner.closeDialog();
	}
}
