/*
 * Switches the repository to the nickname carried as the event's action command, which
 * NicknamesMenuPopup.addNicknameItem sets per row. It selects first and then refreshes the
 * project.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.project.Project2;
import app.model.ModelRepository2;

class NicknameActionListener implements ActionListener
{
	final NicknamesMenuPopup owner;

	NicknameActionListener(NicknamesMenuPopup owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		Project2 project = owner.window.getProject();
		ModelRepository2 repository2 = project.getRepository();
		repository2.select(e.getActionCommand());
		project.refresh();
	}
}
