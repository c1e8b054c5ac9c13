package app.dependents;

import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

public class ElementPropertiesDialogTest {

	/** An element's popup offers Properties..., whose dialog shows the element's property table. */
	@Test
	public void popupPropertiesShowTheElementsPropertyTable() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			menu.build();
			boolean offered = false;
			for (Component c : menu.getComponents()) {
				offered |= c instanceof JMenuItem && "ElementProperties".equals(c.getName());
			}
			assertTrue(offered);
			ElementPropertiesDialog dialog = new ElementPropertiesDialog(menu, shape);
			assertTrue(dialog.getTable().getRowCount() > 0);
		});
	}
}
