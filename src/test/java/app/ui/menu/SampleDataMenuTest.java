package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.UITable;
import app.model.UIWindow;
import app.project.Project2;

public class SampleDataMenuTest {

	/** Sample Data, General Menubar fills a window's empty menu bar with five menus; it is offered no more then. */
	@Test
	public void generalMenubarOnAWindow() throws Exception {
		DiagramElement window = shape("UIFrame");
		SwingUtilities.invokeAndWait(() -> item(window, "GeneralMenubar").doClick());
		ModelElement3 bar = ((UIWindow) window.getModelElement()).getMenuBar();
		assertEquals("[File, Edit, View, Tools, Help]", names(bar.getModelPropertyAsMetaModelElementCollection("elements", true).toMetaModelElementArray()));
		assertNull(item(window, "GeneralMenubar"));
	}

	/** Sample Data, Windows Explorer gives an empty table its four columns. */
	@Test
	public void windowsExplorerColumnsOnATable() throws Exception {
		DiagramElement table = shape("UITable");
		SwingUtilities.invokeAndWait(() -> item(table, "WindowsExplorer").doClick());
		ModelElement3 model = ((UITable) table.getModelElement()).getModel();
		assertEquals("[Name, Date modified, Type, Size]", names(model.getModelPropertyAsMetaModelElementCollection("elements", true).toMetaModelElementArray()));
		assertNull(item(table, "WindowsExplorer"));
	}

	private static DiagramElement shape(String type) {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("UserInterfaceDiagram");
		DiagramElement shape = diagram.createShape(type);
		shape.setModelElement(project.getRepository().createElement(type, type));
		return shape;
	}

	private static String names(ModelElement3[] elements) {
		StringBuilder names = new StringBuilder();
		for (ModelElement3 element : elements) {
			names.append(names.length() == 0 ? "" : ", ").append(element.getName());
		}
		return "[" + names + "]";
	}

	private static JMenuItem item(DiagramElement shape, String name) {
		MenuBase menu = (MenuBase) PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
		menu.build();
		for (Component item : menu.getComponents()) {
			if (item instanceof JMenu && "sampleData".equals(item.getName())) {
				for (Component sub : ((JMenu) item).getMenuComponents()) {
					if (name.equals(sub.getName())) {
						return (JMenuItem) sub;
					}
				}
			}
		}
		return null;
	}
}
