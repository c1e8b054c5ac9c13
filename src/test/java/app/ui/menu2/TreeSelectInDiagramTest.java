package app.ui.menu2;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.evneren.ModelExplorerTree;
import app.model.ModelElement3;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

/**
 * The workbench's model explorer: Select in Diagram... of a class selects its shape in the class
 * diagram that shows it.
 */
public class TreeSelectInDiagramTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void selectInDiagramSelectsTheClassShape() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
			Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
			ModelElement3 order = diagram.getProject().getRepository().createElement("Class", "Order");
			DiagramElement shape = diagram.createShape(WorkbenchActions.CLASS);
			shape.setModelElement(order);
			diagram.getSelectionModel().setSelected(new DiagramElement[0]);
			// the workbench's model explorer, its tab brought to the front
			ModelExplorerTree tree = find(WorkbenchStarter.getWindow());
			Component tab = tree;
			while (!(tab.getParent() instanceof JTabbedPane)) {
				tab = tab.getParent();
			}
			((JTabbedPane) tab.getParent()).setSelectedComponent(tab);
			WorkbenchStarter.getWindow().validate();
			tree.setRepository(diagram.getProject());
			tree.expandRow(0);
			tree.selectElement(order);
			JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(tree, order, null);
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenuItem && "Select in Diagram...".equals(((JMenuItem) c).getText())) {
					((JMenuItem) c).doClick();
				}
			}
			result[0] = new DiagramElement[] { shape };
			result[1] = diagram.getSelectedElements();
		});
		assertArrayEquals((Object[]) result[0], (Object[]) result[1]);
	}

	private static ModelExplorerTree find(Container container) {
		for (Component c : container.getComponents()) {
			ModelExplorerTree found = c instanceof ModelExplorerTree ? (ModelExplorerTree) c
					: c instanceof Container ? find((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
