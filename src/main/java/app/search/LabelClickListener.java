package app.search;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the text beside a check box of the check tree's editor clicks the check box, as a
 * label of the check box would: the edit stops and the tree keeps the new state.
 */
class LabelClickListener extends MouseAdapter {
	final CheckTreeRenderer renderer;

	final CheckTree owner;

	LabelClickListener(CheckTreeRenderer renderer, CheckTree owner) {
		this.renderer = renderer;
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		renderer.checkBox.doClick();
	}
}
