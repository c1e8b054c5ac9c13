/*
 * Passes mouse presses and releases on the dialog's list to CheckBoxListRenderer.onPress and
 * onRelease. These set or clear the pressed flag and repaint the list, so the selected entry's
 * check toggles.
 */
package diagram.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RendererMouseAdapter extends MouseAdapter {

	final CheckBoxListRenderer renderer;

	RendererMouseAdapter(CheckBoxListRenderer renderer) {
		this.renderer = renderer;
	}

	public void mousePressed(MouseEvent arg0) {
		this.renderer.onPress();
	}

	public void mouseReleased(MouseEvent arg0) {
		this.renderer.onRelease();
	}

}
