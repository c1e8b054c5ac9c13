package app.split;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards divider drag motion to the owning panel.
 */
class DividerDragAdapter
extends MouseMotionAdapter {

	final SplitPanel panel;

	DividerDragAdapter(SplitPanel p) {

		this.panel = p;
		}


	//  handle an in-progress drag; this is where we actually
	//  change the height of the top component
	@Override
	public void mouseDragged(MouseEvent e) {
		panel.dragDivider(e);
		}

	}
