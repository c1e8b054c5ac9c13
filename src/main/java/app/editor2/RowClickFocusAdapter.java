package app.editor2;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click below the top of the last row focuses that row. */
class RowClickFocusAdapter extends MouseAdapter {
	public RowClickFocusAdapter(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;
	@Override
	public void mouseClicked(MouseEvent e) {
		var comps = panel.itemsPanel.getComponents();
		if(comps != null && comps.length > 0) {
			// locate last element within panel
			for(int i = comps.length-1; i >= 0; i--) {
				var comp = comps[i];
				if(comp instanceof ConfirmationItem) {
					// request focus for this item
					if(e.getY() > comp.getY())
						comp.requestFocus();
					break;
				}
			}
		}
	}
}
