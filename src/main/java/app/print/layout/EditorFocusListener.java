package app.print.layout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the preview's margin line of one index while its spinner's editor has the focus.
 */
class EditorFocusListener extends FocusAdapter {

	final MarginPanel owner;

	final int index;

	EditorFocusListener(MarginPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.preview.selectHandle(index);
	}
}
