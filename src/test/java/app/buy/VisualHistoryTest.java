package app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import v.workbench.WorkbenchStarter;

public class VisualHistoryTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
		System.clearProperty("app.user.home");
	}

	/**
	 * Visual History of a saved project's diagram opens the history window on the current version
	 * of the diagram; with no teamwork server to list its revisions it says so, and Close leaves it.
	 */
	@Test
	public void visualHistoryShowsTheCurrentVersionAndAsksForTheServer() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		WorkbenchStarter.start(new String[0]);
		final Diagram2[] diagram = new Diagram2[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
			diagram[0] = WorkbenchStarter.getActions().getActiveView().getDiagram();
			diagram[0].getProject().saveAs(new File(home.getRoot(), "shop.vpp"));
			WorkbenchStarter.getActions().getDiagramHandler().showVisualHistory(diagram[0]);
		});
		HistoryDialog history = null;
		JDialog message = null;
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				history = w instanceof HistoryDialog && w.isShowing() ? (HistoryDialog) w : history;
				message = w instanceof JDialog && w.isShowing() && find(w, JOptionPane.class, null) != null ? (JDialog) w : message;
			}
		}
		assertNotNull(history);
		assertSame(diagram[0], history.getPanel().diagramView.getDiagramView().getDiagram());
		JOptionPane pane = (JOptionPane) find(message, JOptionPane.class, null);
		assertEquals("Unable to show Visual History. Please make sure the connection with server is active.", pane.getMessage());
		final JDialog shown = message;
		final HistoryDialog window = history;
		SwingUtilities.invokeAndWait(() -> {
			shown.dispose();
			((AbstractButton) find(window.getContentPane(), AbstractButton.class, "Close")).doClick();
		});
		assertFalse(history.isDisplayable());
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
