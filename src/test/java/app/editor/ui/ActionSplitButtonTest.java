package app.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

import org.junit.Test;

import app.actionregistry.ActionRegistry;

public class ActionSplitButtonTest {

	static Action named(String name) {
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) {
			}
		};
	}

	@Test
	public void menuListsTheGroupsActionsAndKeepsTheSelectionByName() {
		ActionRegistry.getInstance().register("split.test", named("One"));
		ActionRegistry.getInstance().register("split.test", named("Two"));
		ActionRegistry.getInstance().register("split.test", named("Three"));
		ActionSplitButton button = new ActionSplitButton(() -> "split.test");

		// two items, a separator, the third item
		assertEquals(4, button.getMenuComponentCount());
		assertTrue(button.getMenuComponent(2) instanceof JPopupMenu.Separator);
		assertEquals("One", button.getSelector().getSelectedAction().getValue(Action.NAME));

		ActionRegistry.getInstance().register("split.test", named("Four"));
		button.refresh();
		assertEquals(5, button.getMenuComponentCount());
		assertEquals("One", button.getSelector().getSelectedAction().getValue(Action.NAME));
	}
}
