package app.format.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//listener list selection changed action
class LanguageSelectionListener implements ListSelectionListener
{
	final AddUserLanguageDialog owner;
	

	LanguageSelectionListener(AddUserLanguageDialog owner_)
	{
		owner = owner_;
	}


	/**
	 * Runs on every selection change, including clearing, so the OK state always matches the list.
	 */
	public void valueChanged(ListSelectionEvent evt)
	{
		//enable OK Button only while a language is selected
		owner.okButton.setEnabled(owner.languageList.getSelectedValue() != null);
	}
}
