package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;

/**
 * Window, Tile ("f3") and Cascade ("f4") in the workbench lay the diagram area's frames out: tiled
 * side by side, cascaded at half the area's size, each 30 pixels from the one before.
 */
public class WindowMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void tileAndCascadeLayTheDiagramFramesOut() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		JInternalFrame[] frames = new JInternalFrame[2];
		for (int i = 0; i < frames.length; i++) {
			int n = i;
			Gui.edt(() -> {
				actions.getItem("a3").activate();
				frames[n] = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, actions.getActiveView());
			});
		}
		Gui.edt(() -> {
			JDesktopPane desktop = frames[0].getDesktopPane();
			for (JInternalFrame other : desktop.getAllFrames()) {
				if (other != frames[0] && other != frames[1]) {
					other.dispose();
				}
			}
			JInternalFrame[] all = desktop.getAllFrames();
			int width = desktop.getWidth() / 2;
			actions.getItem("f3").activate();
			// two frames: one row of two columns
			assertEquals(new Rectangle(0, 0, width, desktop.getHeight()), all[0].getBounds());
			assertEquals(new Rectangle(width, 0, width, desktop.getHeight()), all[1].getBounds());
			actions.getItem("f4").activate();
			assertEquals(new Rectangle(0, 0, width, desktop.getHeight() / 2), all[0].getBounds());
			assertEquals(new Rectangle(30, 30, width, desktop.getHeight() / 2), all[1].getBounds());
		});
	}

	/** Window, Navigate lists the open diagrams in the order they opened; the one chosen comes to the front. */
	@Test
	public void navigateListsTheOpenDiagramsAndBringsTheOneChosenToTheFront() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			app.diagram.Diagram2 first = actions.newClassDiagram();
			actions.getItem("a2").activate();
			JMenu window = null;
			JMenuBar bar = menuBar(WorkbenchStarter.getWindow().getRootPane());
			for (int i = 0; i < bar.getMenuCount(); i++) {
				window = "Window".equals(bar.getMenu(i).getText()) ? bar.getMenu(i) : window;
			}
			window.setSelected(true);
			JMenu navigate = null;
			for (java.awt.Component item : window.getMenuComponents()) {
				navigate = item instanceof JMenu && "Navigate".equals(((JMenu) item).getText()) ? (JMenu) item : navigate;
			}
			navigate.setSelected(true);
			java.util.List<String> items = new java.util.ArrayList<String>();
			for (java.awt.Component item : navigate.getMenuComponents()) {
				items.add(((JMenuItem) item).getText());
			}
			navigate.setSelected(false);
			window.setSelected(false);
			assertEquals(java.util.Arrays.asList("1 - " + first.getName(), "2 - " + actions.getActiveView().getDiagram().getName()), items);
			((JMenuItem) navigate.getMenuComponent(0)).doClick();
			assertEquals(first, actions.getActiveView().getDiagram());
		});
	}

	/** View, Panes, Logical View shows the pane's frame once it was hidden. */
	@Test
	public void viewPanesShowsAHiddenPane() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		app.diagram11.MainWindow window = WorkbenchStarter.getWindow();
		Gui.edt(() -> {
			window.hidePane("LogicalView");
			assertTrue(window.getDockingManager().getFrame("Logical View").isHidden());
			JMenuItem item = findItem(menuBar(window.getRootPane()), "Logical View");
			item.doClick();
			assertFalse(window.getDockingManager().getFrame("Logical View").isHidden());
		});
	}

	private static JMenuBar menuBar(java.awt.Container parent) {
		for (java.awt.Component child : parent.getComponents()) {
			JMenuBar found = child instanceof JMenuBar ? (JMenuBar) child
					: child instanceof java.awt.Container ? menuBar((java.awt.Container) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static JMenuItem findItem(MenuElement parent, String text) {
		for (MenuElement child : parent.getSubElements()) {
			if (child instanceof JMenuItem && !(child instanceof JMenu) && text.equals(((JMenuItem) child).getText())) {
				return (JMenuItem) child;
			}
			JMenuItem found = findItem(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
