/*
 * Shows the dialog's preview when the mouse enters the listened component and clears it when the
 * mouse leaves, handing over the mouse event each time.
 */
package app.zalvevel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHoverAdapter extends MouseAdapter {
	final ZalveVelDialog owner;

	MouseHoverAdapter(ZalveVelDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.owner.showPreview(event);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		this.owner.clearPreview(event);
	}
}
