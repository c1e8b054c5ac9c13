package app.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
				if (w != WorkbenchStarter.getWindow()) {
					w.dispose();
				}
			}
		});
		System.clearProperty("app.user.home");
	}

	/**
	 * Teamwork, Visual History of a saved project's active diagram opens the history window on the current version
	 * of the diagram (before the save, with no file to look the revisions up by, it is not offered); with no
	 * teamwork server to list its revisions it says so, and Close leaves it.
	 */
	@Test
	public void visualHistoryShowsTheCurrentVersionAndAsksForTheServer() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final Diagram2[] diagram = new Diagram2[1];
		final boolean[] unsaved = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
			unsaved[0] = WorkbenchStarter.getActions().getItem("e89").isEnabled();
			diagram[0] = WorkbenchStarter.getActions().getActiveView().getDiagram();
			diagram[0].getProject().saveAs(new File(home.getRoot(), "shop.vpp"));
			// Teamwork, Visual History ("e89")
			WorkbenchStarter.getActions().getItem("e89").activate();
		});
		assertFalse(unsaved[0]);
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
		SwingUtilities.invokeAndWait(() -> shown.dispose());

		// a revision the server cannot give: the switch is refused with the reason, and the view keeps its revision
		final Boolean[] switched = new Boolean[1];
		SwingUtilities.invokeLater(() -> switched[0] = window.getPanel().switchRevision(window.getPanel().modelView, 4, diagram[0], false));
		JOptionPane refusal = null;
		for (int i = 0; i < 100 && refusal == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				JOptionPane p = w.isShowing() && w != shown ? (JOptionPane) find(w, JOptionPane.class, null) : null;
				refusal = p != null ? p : refusal;
			}
		}
		assertEquals("The team server is not available.", refusal.getMessage());
		final Window refusalWindow = SwingUtilities.getWindowAncestor(refusal);
		SwingUtilities.invokeAndWait(() -> refusalWindow.dispose());
		for (int i = 0; i < 50 && switched[0] == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(Boolean.FALSE, switched[0]);
		assertEquals(0, window.getPanel().versionIndex);

		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(window.getContentPane(), AbstractButton.class, "Close")).doClick());
		assertFalse(history.isDisplayable());
	}

	/**
	 * A moved element's flag shows under the model filter but not for diagram details alone (it has
	 * no diagram change), and once hidden it stays hidden whatever asks it to show.
	 */
	@Test
	public void aMovedFlagShowsOnlyForTheKindsOfChangeItHas() {
		Diagram2 diagram = new app.diagram.MemoryDiagram("ClassDiagram");
		new app.project.Project2().getDiagramModel().addDiagram(diagram);
		OverlayEntry flag = new OverlayEntry(diagram.createShapeWithId("Class", "orders", false), true, null);
		flag.setShown(true, false);
		assertTrue(flag.isVisible());
		assertTrue(flag.needsDisplay());
		flag.setShown(false, true);
		assertFalse(flag.isVisible());
		flag.setVisible(true);
		assertFalse(flag.isVisible());
		assertFalse(flag.needsDisplay());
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
