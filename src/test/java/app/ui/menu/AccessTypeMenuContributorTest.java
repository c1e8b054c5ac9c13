package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.AccessRelation;
import app.model.ModelRegistry;
import app.project.Project2;

public class AccessTypeMenuContributorTest {

	/** Access Type, Write on an access relationship's menu makes it a write access. */
	@Test
	public void writeFromTheAccessTypeMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		AccessRelation access = (AccessRelation) project.getRepository().createElement("AlvoTorAccess", "reads orders");
		access.setAccessType(null, 1);
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement connector = diagram.createShape("Class");
		connector.setModelElement(access);
		SwingUtilities.invokeAndWait(() -> {
			AccessTypeMenuContributor menu = new AccessTypeMenuContributor(new ApplicationContext(null, connector, null));
			menu.build();
			for (Component item : menu.getComponents()) {
				if ("accessType".equals(item.getName())) {
					((JMenu) item).setSelected(true);
					for (Component choice : ((JMenu) item).getMenuComponents()) {
						if ("WriteAccess".equals(choice.getName())) {
							((JMenuItem) choice).doClick();
						}
					}
				}
			}
		});
		assertEquals(2, access.getAccessType());
	}
}
