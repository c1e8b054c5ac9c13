package ui.panes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import ui.model.Pane;
import v.workbench.WorkbenchActions;

public class ElementViewerPaneTest {

	/**
	 * The Element Viewer pane lists the open specification view of a class after Refresh, and its
	 * Cancel closes the selected view unwritten.
	 */
	@Test
	public void theElementViewerListsAndCancelsAnOpenSpecification() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ModelRegistry.getInstance().initialize();
				Project2 project = new Project2();
				ModelElement3 order = project.getRepository().createElement(WorkbenchActions.CLASS, "Order");
				JFrame owner = new JFrame();
				ElementWindowManager.getInstance().openWindow(owner, order, null, false).setVisible(true);
				DiagramView2 view = DiagramView2.findWindow(order);

				Pane pane = new PaneProvider().createElementViewerPane();
				JTable table = (JTable) pane.getHeader();
				Container component = pane.getComponent();
				button(component, "Refresh").doClick();
				assertEquals(1, table.getRowCount());
				assertSame(view, table.getValueAt(0, 0));

				table.setRowSelectionInterval(0, 0);
				button(component, "Cancel").doClick();
				assertFalse(view.isOpen());
				assertEquals(0, table.getRowCount());
				assertEquals("Order", order.getName());
				owner.dispose();
			}
		});
	}

	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
