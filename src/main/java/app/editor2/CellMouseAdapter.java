/*
 * After default press handling, resets the panel's itemListener whenever a cell is pressed. Of the
 * two stored references, only the panel is read here.
 */
package app.editor2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CellMouseAdapter extends MouseAdapter {

	public CellMouseAdapter(EditableTextCell cell, ConfirmationPanel panel) {
		super();
		this.cell = cell;
		this.panel = panel;
	}
	private final EditableTextCell cell;
	private final ConfirmationPanel panel;
	
	@Override
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		
		panel.itemListener.reset();
	}
}
