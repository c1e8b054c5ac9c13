package app.dependents;

import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

public class DiagramStereotypeMenuTest {

	/**
	 * A class shape's popup lists the project's class stereotypes under Stereotypes; checking one
	 * applies it to the class.
	 */
	@Test
	public void checkingAStereotypeInAShapesPopupAppliesIt() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		((Stereotype2) project.getRepository().createElement("Stereotype", "entity")).setBaseType("Class");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(order);
		diagram.getSelectionModel().setSelected(new DiagramElement[] { shape });
		click(shape, "entity");
		assertTrue(applied(order).hasStereotype("entity"));
	}

	private static StereotypeProperty applied(ModelElement3 element) {
		return (StereotypeProperty) element.getModelPropertyByName("stereotypes");
	}

	private static void click(DiagramElement shape, String stereotype) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(new JPanel(), shape, null));
			menu.build();
			for (Component item : menu.getComponents()) {
				if (item instanceof JMenu && "Stereotypes".equals(((JMenu) item).getText())) {
					for (Component check : ((JMenu) item).getMenuComponents()) {
						if (stereotype.equals(((JMenuItem) check).getText())) {
							((JMenuItem) check).doClick();
						}
					}
				}
			}
		});
	}
}
