package app.ui.laf;

import static org.junit.Assert.assertSame;

import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.Test;

public class ToolbarMenuTest {

	/** The toolbar's drop-down menu keeps its own painter, also when the look and feel is renewed. */
	@Test
	public void keepsItsOwnPainterThroughUpdateUI() {
		ToolbarMenu menu = new ToolbarMenu();
		JMenuItem item = new JMenuItem("Open");
		menu.addMenuItem(item, 0);
		assertSame(menu.getUIDelegate(), menu.getUI());
		menu.updateUI();
		assertSame(menu.getUIDelegate(), menu.getUI());
		assertSame(menu.getUIDelegate(), menu.getItemUi());
		assertSame(item, menu.getComponent(0));
		assertSame(UIManager.getColor("Panel.background"), menu.getBackground());
	}
}
