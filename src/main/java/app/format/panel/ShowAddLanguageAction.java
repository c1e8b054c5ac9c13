/*
 * Opens the Add User Language dialog for the owner. It refreshes the owner first, then places a
 * new dialog in a window built on the owner's top-level container and shows it.
 */
package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;

class ShowAddLanguageAction implements ActionListener
{
	final NicknameDialogs owner;
	
	ShowAddLanguageAction(NicknameDialogs owner_)
	{
		owner = owner_;
	}
	

	//action listener for showing "Add User Language" dialog.
	public void actionPerformed(ActionEvent evt)
	{
		owner.refresh();
		DialogWindow frame = DialogWindow.create(SwingUtilities.getRoot(owner), true);
		AddUserLanguageDialog d = new AddUserLanguageDialog(owner);

		frame.setDialog(d);
		frame.showDialog();
	}
}
