/*
 * Routes mouse presses on the result panel to showPopup.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
	
	final ResultPanel host;
	PopupMouseAdapter(ResultPanel host) {
		super();
		this.host = host;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		host.showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A release is passed on only when it is the platform's popup trigger.
		if(e.isPopupTrigger())
			host.showPopup(e);
	}

}
