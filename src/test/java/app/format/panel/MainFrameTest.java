package app.format.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

import app.dropdown.DropDownButton;

public class MainFrameTest {

	@Test
	public void anEntryChosenFromTheActorDropDownBecomesItsAction() {
		MainFrame frame = new MainFrame();
		frame.setBounds(20, 20, 500, 300);
		frame.setVisible(true);
		try {
			JToolBar bar = (JToolBar) ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.NORTH);
			DropDownButton actor = (DropDownButton) bar.getComponent(2);
			assertEquals("Actor", actor.getAction().getValue(Action.NAME));

			Component arrow = ((BorderLayout) actor.getLayout()).getLayoutComponent(BorderLayout.EAST);
			arrow.getMouseListeners()[arrow.getMouseListeners().length - 1]
					.mousePressed(new MouseEvent(arrow, MouseEvent.MOUSE_PRESSED, 0L, 0, 2, 2, 1, false));
			MenuElement[] open = MenuSelectionManager.defaultManager().getSelectedPath();
			JPopupMenu popup = (JPopupMenu) open[0];
			assertEquals(2, popup.getComponentCount());
			((JMenuItem) popup.getComponent(1)).doClick();
			assertEquals("Use Case", actor.getAction().getValue(Action.NAME));
		} finally {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			frame.dispose();
		}
	}

	@Test
	public void theStartDrawsTheMenuBarWithTheDelegatesItInstalls() {
		MainFrame.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MainFrame && f.isVisible()) {
				try {
					JMenu menu = ((MainFrame) f).getJMenuBar().getMenu(0);
					assertTrue(menu.getUI() instanceof vpumlui.plaf.MyVsnetMenuUI);
					assertTrue(((JMenu) menu.getMenuComponent(3)).getItem(0).getUI() instanceof vpumlui.plaf.MyVsnetMenuItemUI);
				} finally {
					f.dispose();
				}
			}
		}
	}
}
