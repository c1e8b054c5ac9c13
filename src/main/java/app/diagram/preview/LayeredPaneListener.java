package app.diagram.preview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the popup's resize grip in the bottom-right corner when its layered pane is resized.
 */
class LayeredPaneListener extends ComponentAdapter {
	final PreviewPopup popup;

	LayeredPaneListener(PreviewPopup popup) {
		this.popup = popup;
	}

	public void componentResized(ComponentEvent e) {
		popup.positionGrip();
	}
}
