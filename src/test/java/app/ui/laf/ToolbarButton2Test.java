package app.ui.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.junit.Test;

public class ToolbarButton2Test {

	/** A button made from an action without an icon has no icon and shows the action's name. */
	@Test
	public void anActionWithoutIconGivesAButtonWithoutIcon() {
		ToolbarButton2 button = new ToolbarButton2(new AbstractAction("Refresh") {
			public void actionPerformed(ActionEvent e) {
			}
		});
		assertNull(button.getIcon());
		assertNull(button.getDisabledIcon());
		assertEquals("Refresh", button.getText());
	}
}
