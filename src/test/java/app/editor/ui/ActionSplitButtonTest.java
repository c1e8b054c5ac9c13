package app.editor.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.Test;

import app.dialog.Gui;

/** The split button's drop-down menu. */
public class ActionSplitButtonTest {
	private int runs;

	@Test
	public void aChosenMenuItemRunsItsActionOnce() throws Exception {
		Action bold = new AbstractAction("Bold") {
			public void actionPerformed(ActionEvent e) {
				runs++;
			}
		};
		Gui.edt(() -> new ActionSplitButton(() -> "Format").createActionComponent(bold).doClick());
		assertEquals(1, runs);
	}
}
