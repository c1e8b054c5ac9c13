package app.ui.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.tree.EvneRen;
import app.diagram.tree.SortableNode;
import app.model.ModelElement3;
import app.project.Project2;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchStarter;

/**
 * The workbench's diagram tree: a right-click on its selected shapes opens the multi-selection
 * menu, whose Import... takes the model elements of another project's shapes into the project; on
 * one shape, the shape's menu.
 */
public class DiagramTreeImportTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void importTakesAnotherProjectsElementsIntoTheProject() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final List<String> result = new ArrayList<String>();
		Gui.edt(() -> {
			WorkbenchActions actions = WorkbenchStarter.getActions();
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			classShapes(actions.getActiveView().getDiagram(), "Order", "Item");
			actions.refresh();
			EvneRen tree = Gui.find(WorkbenchStarter.getWindow(), EvneRen.class);
			front(tree);
			Rectangle row = selectShapes(tree);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = shownMenu();
			result.add((menu == null ? null : menu.getClass().getSimpleName()) + " " + tree.getSelectionCount());
			// the project's own elements are in it already
			click(menu, "Import...");
			result.add(names(actions.getProject()));
			menu.setVisible(false);

			// a linked project's shapes, as the navigator shows them with the workbench's controller
			Project2 other = new Project2();
			Diagram2 diagram = new MemoryDiagram("ClassDiagram");
			other.getDiagramModel().addDiagram(diagram);
			classShapes(diagram, "Customer", "Address");
			EvneRen linked = new EvneRen(true, null);
			linked.setActionHandler(tree.getActionHandler());
			linked.setProject(other);
			selectShapes(linked);
			JPopupMenu otherMenu = PopupMenuFactory.getInstance().createPopupMenu(linked, null);
			otherMenu.setInvoker(linked);
			click(otherMenu, "Import...");
			result.add(names(actions.getProject()));
			actions.getItem("c1").activate();
			result.add(names(actions.getProject()));
		});
		assertEquals("DiagramPopupMenu 2", result.get(0));
		assertEquals("[Order, Item]", result.get(1));
		assertTrue(result.get(2), result.get(2).matches("\\[Order, Item, (Customer, Address|Address, Customer)\\]"));
		assertEquals("undo takes the import back", "[Order, Item]", result.get(3));
	}

	/**
	 * The multi-selection menu's Export Selection... writes the image of the diagram cut to the
	 * shapes selected, and its Export Diagrams... the whole diagrams selected, into the folder chosen.
	 */
	@Test
	public void exportsWriteTheSelectionsImages() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		final List<Object> found = new ArrayList<Object>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			Diagram2 diagram = actions.getActiveView().getDiagram();
			classShapes(diagram, "Order", "Item", "Customer");
			diagram.getShapes()[2].setBounds(400, 300, 80, 40);
			actions.refresh();
			EvneRen tree = Gui.find(WorkbenchStarter.getWindow(), EvneRen.class);
			front(tree);
			selectShapes(tree);
			for (TreePath path : tree.getSelectionPaths()) {
				if (((SortableNode) path.getLastPathComponent()).getModel() == diagram.getShapes()[2]) {
					tree.removeSelectionPath(path);
				}
			}
			found.add(tree);
			found.add(diagram);
		});
		EvneRen tree = (EvneRen) found.get(0);
		Diagram2 diagram = (Diagram2) found.get(1);
		java.io.File selection = home.newFolder("selection");
		v.workbench.IdeMenuCommandsTest.choose(selection, () -> click(menu(tree), "Export Selection..."));
		java.awt.image.BufferedImage cut = javax.imageio.ImageIO.read(new java.io.File(selection, diagram.getName() + ".png"));
		Rectangle shapes = ((Rectangle) diagram.getShapes()[0].getBounds()).union((Rectangle) diagram.getShapes()[1].getBounds());
		assertEquals(shapes.width + 1, cut.getWidth());
		assertEquals(shapes.height + 1, cut.getHeight());

		Gui.edt(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				if (tree.getPathForRow(row).getLastPathComponent() instanceof app.diagram.tree.DiagramElementNode2) {
					tree.addSelectionPath(tree.getPathForRow(row));
				}
			}
		});
		assertEquals(diagram, tree.getSelectedDiagrams()[0]);
		java.io.File diagrams = home.newFolder("diagrams");
		v.workbench.IdeMenuCommandsTest.choose(diagrams, () -> click(menu(tree), "Export Diagrams..."));
		assertTrue(javax.imageio.ImageIO.read(new java.io.File(diagrams, diagram.getName() + ".png")).getWidth() > 400);
	}

	private static JPopupMenu menu(EvneRen tree) {
		JPopupMenu menu = PopupMenuFactory.getInstance().createPopupMenu(tree, null);
		menu.setInvoker(tree);
		return menu;
	}

	/** A right-click on one shape opens the tree's menu of a diagram element (MenuHost); its Selectable unticked makes the shape unselectable. */
	@Test
	public void aShapesRightClickOpensItsElementMenu() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final List<String> items = new ArrayList<String>();
		Gui.edt(() -> {
			WorkbenchActions actions = WorkbenchStarter.getActions();
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			classShapes(actions.getActiveView().getDiagram(), "Order");
			actions.refresh();
			EvneRen tree = Gui.find(WorkbenchStarter.getWindow(), EvneRen.class);
			front(tree);
			Rectangle row = selectShapes(tree);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = shownMenu();
			items.add(menu.getClass().getSimpleName());
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenuItem) {
					items.add(((JMenuItem) c).getText());
				}
			}
			click(menu, "Selectable");
			menu.setVisible(false);
			items.add(0, "selectable " + actions.getActiveView().getDiagram().getShapes()[0].isSelectable());
		});
		assertEquals("selectable false", items.remove(0));
		assertEquals("MenuHost", items.get(0));
		assertTrue(items.toString(), items.contains("Open Order Specification...") && items.contains("Move Down"));
	}

	/** Move Down on the first of two shapes puts it after the second, and the order stays. */
	@Test
	public void moveDownPutsTheShapeAfterItsSibling() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final List<String> result = new ArrayList<String>();
		Gui.edt(() -> {
			WorkbenchActions actions = WorkbenchStarter.getActions();
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			classShapes(actions.getActiveView().getDiagram(), "Order", "Item");
			actions.refresh();
			EvneRen tree = Gui.find(WorkbenchStarter.getWindow(), EvneRen.class);
			front(tree);
			// the Sorting menu's customized order, the one the user may change
			app.galriza.ObservableTreeModel model = (app.galriza.ObservableTreeModel) tree.getModel();
			byte mode = model.getDiagramType();
			collapse(tree);
			model.setDiagramType((byte) 0);
			selectShapes(tree);
			TreePath first = tree.getSelectionPaths()[0];
			tree.setSelectionPath(first);
			Rectangle row = tree.getPathBounds(first);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = shownMenu();
			app.diagram.tree.ModelTreeNode parent = (app.diagram.tree.ModelTreeNode) first.getParentPath().getLastPathComponent();
			result.add(shapeOrder(parent));
			click(menu, "Move Down");
			menu.setVisible(false);
			result.add(shapeOrder(parent));
			parent.reloadChildren();
			result.add(shapeOrder(parent));
			collapse(tree);
			model.setDiagramType(mode);
		});
		assertEquals("[Order, Item]", result.get(0));
		assertEquals("[Item, Order]", result.get(1));
		assertEquals("[Item, Order]", result.get(2));
	}

	/** The sort reloads the nodes; the tree first takes in those this test loaded. */
	private static void collapse(JTree tree) {
		((javax.swing.tree.DefaultTreeModel) tree.getModel()).reload();
	}

	private static String shapeOrder(javax.swing.tree.TreeNode parent) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			Object node = parent.getChildAt(i);
			if (node instanceof SortableNode) {
				names.add(((SortableNode) node).getModel().getModelElement().getName());
			}
		}
		return names.toString();
	}

	/** Brings the tab that holds the tree to the front (another test may have chosen another). */
	private static void front(Component tree) {
		Component tab = tree;
		while (!(tab.getParent() instanceof JTabbedPane)) {
			tab = tab.getParent();
		}
		((JTabbedPane) tab.getParent()).setSelectedComponent(tab);
		WorkbenchStarter.getWindow().validate();
	}

	private static JPopupMenu shownMenu() {
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			for (JPopupMenu menu : Gui.findAll(window, JPopupMenu.class)) {
				if (menu.isShowing()) {
					return menu;
				}
			}
		}
		return null;
	}

	private static void classShapes(Diagram2 diagram, String... names) {
		for (String name : names) {
			ModelElement3 element = diagram.getProject().getRepository().createElement("Class", name);
			DiagramElement shape = diagram.createShape(WorkbenchActions.CLASS);
			shape.setModelElement(element);
		}
	}

	/** Expands the whole tree and selects its shape nodes; answers the bounds of the last one. */
	private static Rectangle selectShapes(JTree tree) {
		for (int row = 0; row < tree.getRowCount(); row++) {
			// the nodes load their children as the workbench's tree has them load on expansion
			app.diagram.tree.ModelTreeNode node = (app.diagram.tree.ModelTreeNode) tree.getPathForRow(row).getLastPathComponent();
			node.onWillExpand();
			((javax.swing.tree.DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
			tree.expandRow(row);
		}
		List<TreePath> shapes = new ArrayList<TreePath>();
		for (int row = 0; row < tree.getRowCount(); row++) {
			if (tree.getPathForRow(row).getLastPathComponent() instanceof SortableNode) {
				shapes.add(tree.getPathForRow(row));
			}
		}
		tree.setSelectionPaths(shapes.toArray(new TreePath[shapes.size()]));
		return tree.getPathBounds(shapes.get(shapes.size() - 1));
	}

	private static void click(JPopupMenu menu, String text) {
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				((JMenuItem) c).doClick();
			}
		}
	}

	private static String names(Project2 project) {
		List<String> names = new ArrayList<String>();
		for (java.util.Iterator<?> it = project.getRepository().rootIterator(); it.hasNext();) {
			ModelElement3 element = (ModelElement3) it.next();
			if ("Class".equals(element.getModelType())) {
				names.add(element.getName());
			}
		}
		return names.toString();
	}
}
