/*
 * Opens the clicked feature's link through Browser.open; any Throwable raised there is caught and
 * discarded, so the click then does nothing.
 */
package app.license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.browser.Browser;

class EditionClickListener extends MouseAdapter {
	final EditionTablePanel owner;
	final EditionFeature edition;

	EditionClickListener(EditionTablePanel _owner,
			EditionFeature _edition) {
		super();
		owner = _owner;
		edition = _edition;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		try {
			Browser.open(edition.getLink());
		} catch (Throwable t) {
		}
	}
}
