package app.ui.menu2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.evneren.ModelExplorerTree;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.project.Project2;
import v.workbench.WorkbenchActions;

/**
 * The model explorer's popup of a class: its Stereotypes submenu lists the project's class
 * stereotypes, and checking one applies it to the class.
 */
public class ElementStereotypeMenuTest {

	@Test
	public void checkingAStereotypeInTheTreePopupAppliesIt() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		final ModelElement3 order = project.getRepository().createElement("Class", "Order");
		((Stereotype2) project.getRepository().createElement("Stereotype", "entity")).setBaseType("Class");
		final JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			ModelExplorerTree tree = new ModelExplorerTree();
			tree.setRepository(project);
			tree.setActionHandler(new WorkbenchActions(new JTree(), new JDesktopPane()).getDiagramHandler());
			tree.selectElement(order);
			JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(tree, order, null);
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenu && "Stereotypes".equals(((JMenu) c).getText())) {
					for (Component item : ((JMenu) c).getMenuComponents()) {
						if (item instanceof JMenuItem && "entity".equals(((JMenuItem) item).getText())) {
							found[0] = (JMenuItem) item;
						}
					}
				}
			}
			assertNotNull(found[0]);
			assertFalse(found[0].isSelected());
			found[0].doClick();
		});
		assertTrue(((StereotypeProperty) order.getModelPropertyByName("stereotypes")).hasStereotype("entity"));
	}
}
