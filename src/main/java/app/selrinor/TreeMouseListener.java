/*
 * Sends tree presses to the double-click opener and both presses and releases to the popup check,
 * since platforms differ on which is the popup trigger.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseListener extends MouseAdapter {
	
	final ScrapbookPanel host;
	TreeMouseListener(ScrapbookPanel host) {
		super();
		this.host = host;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		host.openOnDoubleClick(e);
		host.maybeShowPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		host.maybeShowPopup(e);
	}
}
