package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryAnalysisViewShape;
import app.diagram.MemoryDiagramModel;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class AnalysisMenusTest {

	/**
	 * An analysis diagram's model element: Analysis > Analyse Logical View shows its view on the
	 * class diagram as a view shape, whose Open View opens that diagram and whose Analysis > Analyse
	 * View Parent Child shows the package whose view holds the view.
	 */
	@Test
	public void analyseLogicalViewThenAnalyseTheView() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 classes = project.getDiagramModel().createDiagram("ClassDiagram");
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 sales = project.getRepository().createElement("Package", "Sales");
		DiagramElement pkg = classes.createShape("Package");
		pkg.setModelElement(sales);
		DiagramElement view = classes.createShape("Class");
		view.setModelElement(order);
		pkg.addChild((app.view.DiagramNode) view);

		Diagram2 analysis = project.getDiagramModel().createDiagram("AnalysisDiagram");
		DiagramElement shape = analysis.createShape("Class");
		shape.setModelElement(order);
		DiagramMenuBuilder menu = popup(shape, AnalysisModelElementMenu.class);
		click(open(menu, "analysis"), "AnalyseLogicalView");
		DiagramElement viewShape = null;
		for (DiagramElement element : analysis.getDiagramElements()) {
			if (element instanceof MemoryAnalysisViewShape) {
				viewShape = element;
			}
		}
		assertNotNull(viewShape);
		assertSame(view, ((MemoryAnalysisViewShape) viewShape).getViewElement());

		click(popup(viewShape, ViewContextMenu.class), "OpenView");
		assertSame(classes, ((MemoryDiagramModel) project.getDiagramModel()).getActiveDiagram());
		click(open(popup(viewShape, ViewContextMenu.class), "analysis"), "AnalyseViewParentChild");
		assertNotNull(analysis.findElement(sales));
		assertEquals(1, count(analysis, sales));
	}

	private static int count(Diagram2 diagram, ModelElement3 model) {
		int count = 0;
		for (DiagramElement element : diagram.getDiagramElements()) {
			count += element.getModelElement() == model ? 1 : 0;
		}
		return count;
	}

	private static DiagramMenuBuilder popup(DiagramElement shape, Class kind) throws Exception {
		DiagramMenuBuilder[] menu = new DiagramMenuBuilder[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, shape, null));
			assertTrue(String.valueOf(menu[0]), kind.isInstance(menu[0]));
			menu[0].build();
		});
		return menu[0];
	}

	/** Opens the submenu with the id, as the user does, so that its items are built. */
	private static MenuElement open(MenuElement menu, String id) throws Exception {
		JMenu submenu = (JMenu) find(menu, id);
		assertNotNull(submenu);
		SwingUtilities.invokeAndWait(() -> submenu.setSelected(true));
		return submenu;
	}

	private static Component find(MenuElement menu, String id) {
		for (MenuElement element : menu.getSubElements()) {
			Component component = element.getComponent();
			if (id.equals(component.getName())) {
				return component;
			}
			Component inner = find(element, id);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static void click(MenuElement menu, String id) throws Exception {
		Component item = find(menu, id);
		assertNotNull(id, item);
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) item).doClick());
	}
}
