/*
 * Stores the inverse of the outline check box: showing outlines while dragging means the
 * repaint-when-drag flag is false.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RepaintDragListener
implements ItemListener {

	final EnvironmentPanel owner;

	RepaintDragListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_REPAINT_WHEN_DRAG",
				new Boolean(!owner.dragOutlineBox.isSelected()));
	}
}
