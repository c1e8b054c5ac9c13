package app.split;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards divider hover, press and release to the owning panel.
 */
class DividerMouseAdapter
extends MouseAdapter {

	final SplitPanel panel;


	DividerMouseAdapter(SplitPanel p) {

		this.panel = p;
		}


	//  handle divider entry
	@Override
	public void mouseEntered(MouseEvent e) {
		panel.dividerEntered(e);
		}


	@Override
	public void mouseExited(MouseEvent e) {

		panel.dividerExited(e);
		}


	//  handle press in divider
	@Override
	public void mousePressed(MouseEvent e) {
		panel.startDrag(e);
		}


	//  handle release from a drag
	@Override
	public void mouseReleased(MouseEvent e) {
		panel.clearDrag(e);
		}

	}
