package app.ui.laf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JToggleButton;

import org.junit.Test;

public class ButtonGroupModelTest {

	/** A selected toggle button of the group, turned off again, leaves the group with no selection. */
	@Test
	public void aButtonTurnedOffIsDeselected() {
		ButtonGroupModel group = new ButtonGroupModel();
		JToggleButton button = new JToggleButton("Select");
		group.addButton(button, null);
		button.setSelected(true);
		assertSame(button, group.getSelectedButton());
		button.setSelected(false);
		assertFalse(button.isSelected());
		assertNull(group.getSelectedButton());
	}
}
