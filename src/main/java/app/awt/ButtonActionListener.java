package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Link to...: offers a new or an existing task pool below the button.
 */
class ButtonActionListener implements ActionListener {

	final TaskPoolEditor owner;
	final JButton button;
	final Persistence persistence;

	ButtonActionListener(TaskPoolEditor owner, JButton button, Persistence persistence) {
		this.owner = owner;
		this.button = button;
		this.persistence = persistence;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showLinkMenu(button, persistence);
	}
}
