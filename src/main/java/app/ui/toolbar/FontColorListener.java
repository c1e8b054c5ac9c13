/*
 * When the color button fires, copies its last chosen color into the toolbar's shared format and
 * sends a font-color command to the editor. It does nothing when no color was chosen.
 */
package app.ui.toolbar;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Listens for font color changes and applies them to the format.
 */
class FontColorListener implements ActionListener {

	final GarneLix owner;

	FontColorListener(GarneLix owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		Color color = owner.colorButton.getLastSelectedColor();

		if (color != null) {
			owner.format.setColor(color);
			fireColorAction(owner.colorButton);
		}
	}

	private void fireColorAction(JComponent source) {
		// The command is skipped while ready is false, as during applyFormat.
		if (owner.ready)
			owner.getEditor().actionPerformed(
					new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "cmd.graph.fontformat.color"));
	}
}
