package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for changes to bold/italic buttons and updates the format style.
 */
class StyleActionListener implements ActionListener {

	final GarneLix owner;

	StyleActionListener(GarneLix owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		// Determine style based on button states: 0 plain, 1 bold, 2 italic, 3 bold and italic
		if (owner.boldButton.isSelected() && owner.italicButton.isSelected())
			owner.format.setStyle(3);
		else if (owner.boldButton.isSelected())
			owner.format.setStyle(1);
		else if (owner.italicButton.isSelected())
			owner.format.setStyle(2);
		else
			owner.format.setStyle(0);

		// 3 fires the style format action
		owner.fireFormatAction(e, 3);
	}
}
