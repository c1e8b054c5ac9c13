package app.diagram.preview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the diagram the popup shows, then closes the popup.
 */
class OpenDiagramListener implements ActionListener {
	final PreviewPopup owner;

	OpenDiagramListener(PreviewPopup owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.removeSelected();
		owner.controller.resetPopup();
	}

}
