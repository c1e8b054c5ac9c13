package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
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

/**
 * The workbench's popup menus: a shape's Layer submenu, the diagram navigator's menu of a
 * diagram type and the model explorer's menu of a relationship.
 */
public class PopupMenusTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	private static WorkbenchActions start() {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		return WorkbenchStarter.getActions();
	}

	/** A class's Layer submenu, on a diagram with no layers, shows the one checked default entry. */
	@Test
	public void aShapesLayerSubmenuShowsTheDefaultLayer() throws Exception {
		WorkbenchActions actions = start();
		List<Object> layer = new ArrayList<Object>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			actions.run(WorkbenchActions.CLASS);
			DiagramElement shape = view.getDiagram().getShapes()[0];
			JPopupMenu menu = view.showPopup(shape, new Point(shape.getX() + 5, shape.getY() + 5));
			JMenu submenu = (JMenu) item(menu, "Layer");
			submenu.setSelected(true);
			layer.add(submenu.getMenuComponentCount());
			layer.add(((JMenuItem) submenu.getMenuComponent(0)).isSelected());
			menu.setVisible(false);
		});
		assertEquals("[1, true]", layer.toString());
	}

	/** The navigator's menu of the class diagrams, Sort Class Diagram by name, puts them in the order of their names. */
	@Test
	public void sortByNameFromADiagramTypesMenu() throws Exception {
		WorkbenchActions actions = start();
		List<String> names = new ArrayList<String>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getActiveView().getDiagram().setName("Zeta");
			actions.getItem("a3").activate();
			actions.getActiveView().getDiagram().setName("Alpha");
			actions.refresh();
			JTree tree = Gui.find(WorkbenchStarter.getWindow(), app.diagram.tree.EvneRen.class);
			JPopupMenu menu = rightClick(tree, app.diagram.Diagram3.class);
			names.add(menu.getClass().getSimpleName());
			((JMenuItem) item(menu, "Sort Class Diagram by name")).doClick();
			menu.setVisible(false);
			for (Diagram2 diagram : actions.getProject().getDiagramModel().getDiagrams(WorkbenchActions.CLASS_DIAGRAM).toArray()) {
				names.add(diagram.getName());
			}
		});
		assertEquals("[NewDiagramMenu, Alpha, Zeta]", names.toString());
	}

	/**
	 * The model explorer's menu of an include is the relationship menu; its Delete, once Confirm
	 * Delete is answered Yes, takes the include out of the model.
	 */
	@Test
	public void deleteFromTheModelExplorersRelationshipMenu() throws Exception {
		WorkbenchActions actions = start();
		JPopupMenu[] menu = new JPopupMenu[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a2").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < 2; i++) {
				actions.run(WorkbenchActions.USE_CASE);
			}
			view.getDiagram().getSelectionModel().setSelected(view.getDiagram().getShapes());
			actions.run(WorkbenchActions.INCLUDE);
			actions.refresh();
			JTree tree = Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class);
			menu[0] = rightClick(tree, app.model.ModelElement3.class, WorkbenchActions.INCLUDE);
			menu[0].setVisible(false);
		});
		assertEquals("RelationshipPopupMenu", menu[0].getClass().getSimpleName());
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[0], "Delete")).doClick());
		Gui.press(Gui.showing(), "Yes");
		// the model is read on the event thread, where the delete changes it
		boolean[] gone = new boolean[1];
		for (int i = 0; i < 50 && !gone[0]; i++) {
			Thread.sleep(100);
			Gui.edt(() -> gone[0] = !actions.getProject().getRepository().modelElementIterator(WorkbenchActions.INCLUDE).hasNext());
		}
		Gui.edt(() -> assertFalse(actions.getProject().getRepository().modelElementIterator(WorkbenchActions.INCLUDE).hasNext()));
	}

	/**
	 * A rule family drawn from the decision model diagram's palette opens its rule family menu:
	 * Export Decision Model to MS Word writes the family's rule table to a document, where a rule is
	 * added; Import Decision Model from MS Word brings the table back into the family, and the
	 * saved project, reopened, holds both rules.
	 */
	@Test(timeout = 60000)
	public void aRuleAddedInTheFamilysWordTableIsImportedAndSaved() throws Exception {
		WorkbenchActions actions = start();
		java.io.File file = new java.io.File(home.getRoot(), "rules.docx");
		JPopupMenu[] menu = new JPopupMenu[2];
		app.model.ModelElement3[] family = new app.model.ModelElement3[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a44").activate();
			DiagramView view = actions.getActiveView();
			actions.run(app.diagram.MemoryRuleFamilyShape.TYPE);
			DiagramElement shape = view.getDiagram().getShapes()[0];
			family[0] = shape.getModelElement();
			family[0].createChild("DMConclusionValue", "R1").setModelPropertyAsString("conclusion", "10%");
			menu[0] = view.showPopup(shape, new Point(shape.getX() + 5, shape.getY() + 5));
			menu[0].setVisible(false);
			menu[1] = view.showPopup(shape, new Point(shape.getX() + 5, shape.getY() + 5));
			menu[1].setVisible(false);
		});
		assertEquals("DecisionRuleFamilyMenu", menu[0].getClass().getSimpleName());
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[0], "Export Decision Model to MS Word...")).doClick());
		javax.swing.JDialog export = Gui.showing();
		Gui.edt(() -> Gui.find(export, javax.swing.JTextField.class).setText(file.getPath()));
		Gui.press(export, "OK");
		while (!IdeProjectCommandsTest.written(file)) {
			Thread.sleep(50);
		}
		addRuleRow(file, "R1", "10%", "R2", "5%");
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[1], "Import Decision Model from MS Word...")).doClick());
		javax.swing.JDialog back = Gui.showing();
		Gui.edt(() -> Gui.find(back, javax.swing.JTextField.class).setText(file.getPath()));
		Gui.press(back, "OK");
		while (family[0].toChildrenArray("DMConclusionValue").length < 2) {
			Thread.sleep(50);
		}
		java.io.File saved = new java.io.File(home.getRoot(), "rules.vpp");
		Gui.edt(() -> assertEquals(true, actions.save(saved)));
		Gui.edt(() -> actions.getItem("a1").activate());
		Gui.edt(() -> assertEquals(true, actions.open(saved.getPath())));
		StringBuilder rules = new StringBuilder();
		Gui.edt(() -> {
			app.model.ModelElement3 reopened = actions.getProject().getRepository().getElementById(family[0].getId());
			for (app.model.ModelElement3 rule : reopened.toChildrenArray("DMConclusionValue")) {
				rules.append(rule.getName()).append(' ').append(rule.getModelPropertyAsString("conclusion")).append(' ');
			}
		});
		assertEquals("R1 10% R2 5% ", rules.toString());
	}

	/**
	 * Two tables with a foreign key, reversed from a DDL file, selected together in the model
	 * explorer: its menu's Form ER Diagram opens a new entity relationship diagram of the two
	 * entities and their foreign key; one table's menu opens one of that entity.
	 */
	@Test
	public void formERDiagramFromTheModelExplorersTables() throws Exception {
		WorkbenchActions actions = start();
		java.io.File ddl = home.newFile("shop.sql");
		java.nio.file.Files.write(ddl.toPath(), ("CREATE TABLE customer (id integer NOT NULL, PRIMARY KEY (id));\n"
				+ "CREATE TABLE orders (id integer NOT NULL, customer_id integer, PRIMARY KEY (id),"
				+ " FOREIGN KEY (customer_id) REFERENCES customer (id));\n").getBytes("UTF-8"));
		List<Object> drawn = new ArrayList<Object>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			WorkbenchActions.reverseDdl(null, actions.getProject(), new postgres.ddl.PostgresDdlParser(), ddl);
			actions.refresh();
		});
		Gui.edt(() -> {
			JTree tree = Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class);
			JPopupMenu menu = rightClick(tree, app.model.ModelElement3.class, "DBTable", "DBTable");
			((JMenuItem) item(menu, "Form ER Diagram")).doClick();
			menu.setVisible(false);
			Diagram2 diagram = actions.getActiveView().getDiagram();
			drawn.add(diagram.getDiagramType());
			drawn.add(diagram.getShapes().length);
			drawn.add(diagram.getConnectors().length);
			app.diagram.Connector key = diagram.getConnectors()[0];
			drawn.add(((DiagramElement) key.getSource()).getModelElement().getName() + " -> " + ((DiagramElement) key.getTarget()).getModelElement().getName());
		});
		assertEquals("[ERDiagram, 2, 1, customer -> orders]", drawn.toString());
		// one table's own menu has it too: a diagram of that entity
		drawn.clear();
		Gui.edt(() -> {
			JPopupMenu menu = rightClick(Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class), app.model.ModelElement3.class, "DBTable");
			((JMenuItem) item(menu, "Form ER Diagram")).doClick();
			menu.setVisible(false);
			drawn.add(actions.getActiveView().getDiagram().getShapes()[0].getModelElement().getName());
			drawn.add(actions.getActiveView().getDiagram().getShapes().length);
		});
		assertEquals("[customer, 1]", drawn.toString());
	}

	/**
	 * The diagram navigator's menu of the project: Hidden Relationships... lists the association
	 * whose connector was taken off the diagram that shows both classes, and Show draws it again;
	 * Viewless Model Elements... lists the one class no diagram shows, and Delete takes it out of
	 * the model.
	 */
	@Test
	public void hiddenRelationshipsAndViewlessElementsFromTheNavigatorsProjectMenu() throws Exception {
		WorkbenchActions actions = start();
		JPopupMenu[] menu = new JPopupMenu[2];
		Diagram2[] diagram = new Diagram2[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			diagram[0] = view.getDiagram();
			actions.run(WorkbenchActions.CLASS);
			actions.run(WorkbenchActions.CLASS);
			diagram[0].getSelectionModel().setSelected(diagram[0].getShapes());
			actions.run(WorkbenchActions.ASSOCIATION);
			diagram[0].removeConnector(diagram[0].getConnectors()[0]);
			actions.getItem("a3").activate();
			actions.getProject().getRepository().createElement("Class", "Orphan");
			actions.refresh();
			JTree tree = Gui.find(WorkbenchStarter.getWindow(), app.diagram.tree.EvneRen.class);
			for (int i = 0; i < 2; i++) {
				menu[i] = rightClick(tree, app.diagram.DiagramModel2.class);
				menu[i].setVisible(false);
			}
		});
		assertEquals(0, diagram[0].getConnectors().length);
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[0], "Hidden Relationships...")).doClick());
		javax.swing.JDialog hidden = Gui.showing();
		Gui.edt(() -> Gui.find(hidden, javax.swing.JList.class).setSelectedIndex(0));
		Gui.press(hidden, "Show");
		Gui.edt(() -> assertEquals(WorkbenchActions.ASSOCIATION, diagram[0].getConnectors()[0].getModelElement().getModelType()));
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[1], "Viewless Model Elements...")).doClick());
		javax.swing.JDialog viewless = Gui.showing();
		javax.swing.JList<?> list = Gui.find(viewless, javax.swing.JList.class);
		assertEquals("Class Orphan", list.getModel().getElementAt(0) + (list.getModel().getSize() == 1 ? "" : " and more"));
		Gui.edt(() -> list.setSelectedIndex(0));
		Gui.press(viewless, "Delete");
		Gui.edt(() -> assertEquals(null, actions.getProject().getRepository().findElement("Class", "Orphan")));
	}

	/**
	 * The diagram navigator's menu of the class diagrams, Export Project..., writes a copy of the
	 * project to the file chosen that holds the class diagram, not the use case diagram.
	 */
	@Test
	public void exportProjectOfTheNavigatorsClassDiagrams() throws Exception {
		WorkbenchActions actions = start();
		java.io.File shop = new java.io.File(home.getRoot(), "shop.vpp"), copy = new java.io.File(home.getRoot(), "orders.vpp");
		JPopupMenu[] menu = new JPopupMenu[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getActiveView().getDiagram().setName("Orders");
			actions.run(WorkbenchActions.CLASS);
			actions.getItem("a2").activate();
			actions.getActiveView().getDiagram().setName("Sales");
			assertEquals(true, actions.save(shop));
			actions.refresh();
			menu[0] = rightClick(Gui.find(WorkbenchStarter.getWindow(), app.diagram.tree.EvneRen.class), app.diagram.DiagramList.class, WorkbenchActions.CLASS_DIAGRAM);
			menu[0].setVisible(false);
		});
		JMenuItem export = null;
		for (Component c : menu[0].getComponents()) {
			export = c instanceof JMenuItem && ((JMenuItem) c).getText().matches("Export .* Project...") ? (JMenuItem) c : export;
		}
		JMenuItem item = export;
		IdeMenuCommandsTest.choose(copy, () -> javax.swing.SwingUtilities.invokeLater(item::doClick));
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 50 && names.isEmpty(); i++) {
			Thread.sleep(200);
			Gui.edt(() -> {
				app.project.Project2 written = new app.project.Project2(true, false);
				if (copy.isFile() && written.open(copy, true)) {
					for (Diagram2 diagram : written.getDiagramModel().getDiagramList()) {
						names.add(diagram.getName());
					}
				}
			});
		}
		assertEquals("[Orders]", names.toString());
	}

	/**
	 * The model explorer's Duplicate Recursively of a class adds a second class of its name with
	 * its attribute and operation; its Copy of the other class and Paste on a package put a copy of
	 * that class, with its members, in the package.
	 */
	@Test
	public void duplicateCopyAndPasteInTheModelExplorer() throws Exception {
		WorkbenchActions actions = start();
		JPopupMenu[] menu = new JPopupMenu[1];
		app.model.ModelRepository2[] repository = new app.model.ModelRepository2[1];
		app.evneren.ModelExplorerTree[] tree = new app.evneren.ModelExplorerTree[1];
		String[] first = new String[1];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			repository[0] = actions.getProject().getRepository();
			for (String name : new String[] { "Order", "Customer" }) {
				app.model.ModelElement3 type = repository[0].createElement("Class", name);
				type.createChild(WorkbenchActions.ATTRIBUTE, "id");
				type.createChild(WorkbenchActions.OPERATION, "check");
			}
			repository[0].createElement("Package", "billing");
			actions.refresh();
			tree[0] = Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class);
			menu[0] = rightClick(tree[0], app.model.ModelElement3.class, "Class");
			menu[0].setVisible(false);
			first[0] = ((app.model.ModelElement3) ((app.evneren.BaseTreeNode) tree[0].getSelectionPath().getLastPathComponent()).getUserObject()).getName();
		});
		Gui.edt(() -> ((JMenuItem) item(menu[0], "Duplicate Recursively")).doClick());
		List<String> found = new ArrayList<String>();
		Gui.edt(() -> {
			for (app.model.ModelElement3 type : repository[0].findElementsOfType("Class")) {
				found.add(type.getName() + " " + type.toChildrenArray().length);
			}
			rightClick(tree[0], app.model.ModelElement3.class, "Class").setVisible(false);
			new app.ui.menu2.TreeContextMenu2(tree[0]).copyElements();
			rightClick(tree[0], app.model.ModelElement3.class, "Package").setVisible(false);
			new app.ui.menu2.TreeContextMenu2(tree[0]).pasteElements();
		});
		java.util.Collections.sort(found);
		List<String> expected = new ArrayList<String>(java.util.Arrays.asList(first[0] + " 2", first[0] + " 2", ("Order".equals(first[0]) ? "Customer" : "Order") + " 2"));
		java.util.Collections.sort(expected);
		assertEquals(expected, found);
		app.model.ModelElement3 pasted = repository[0].findElement("Package", "billing").toChildrenArray()[0];
		assertEquals(first[0] + " 2", pasted.getName() + " " + pasted.toChildrenArray().length);
	}

	/**
	 * The class popup's Copy and the package popup's Paste put a copy of the class in the package;
	 * so do Ctrl+C on the other class and Ctrl+V on the package in the tree, and then Edit, Paste
	 * Model Element ("c9").
	 */
	@Test
	public void copyAndPasteFromTheTreesMenusKeysAndEditMenu() throws Exception {
		WorkbenchActions actions = start();
		List<String> pasted = new ArrayList<String>();
		List<String> expected = new ArrayList<String>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			app.model.ModelRepository2 repository = actions.getProject().getRepository();
			repository.createElement("Class", "Order").createChild(WorkbenchActions.ATTRIBUTE, "total");
			repository.createElement("Class", "Customer").createChild(WorkbenchActions.ATTRIBUTE, "name");
			app.model.ModelElement3 billing = repository.createElement("Package", "billing");
			actions.refresh();
			app.evneren.ModelExplorerTree tree = Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class);
			JPopupMenu menu = rightClick(tree, app.model.ModelElement3.class, "Class");
			((JMenuItem) item(menu, "Copy")).doClick();
			menu.setVisible(false);
			String first = ((app.model.ModelElement3) ((app.evneren.BaseTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject()).getName();
			String other = "Order".equals(first) ? "Customer" : "Order";
			menu = rightClick(tree, app.model.ModelElement3.class, "Package");
			((JMenuItem) item(menu, "Paste")).doClick();
			menu.setVisible(false);
			for (String[] step : new String[][] { { other, "ctrl C" }, { "billing", "ctrl V" } }) {
				for (int row = 0; row < tree.getRowCount(); row++) {
					Object user = ((app.evneren.BaseTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
					if (user instanceof app.model.ModelElement3 && step[0].equals(((app.model.ModelElement3) user).getName())) {
						tree.setSelectionRow(row);
					}
				}
				javax.swing.SwingUtilities.processKeyBindings(new java.awt.event.KeyEvent(tree, java.awt.event.KeyEvent.KEY_PRESSED, 0,
						InputEvent.CTRL_DOWN_MASK, javax.swing.KeyStroke.getKeyStroke(step[1]).getKeyCode(), java.awt.event.KeyEvent.CHAR_UNDEFINED));
			}
			actions.getItem("c9").activate();
			for (app.model.ModelElement3 child : billing.toChildrenArray()) {
				pasted.add(child.getName() + " " + child.toChildrenArray()[0].getName());
			}
			expected.addAll(java.util.Arrays.asList("Order total", "Customer name", other.equals("Order") ? "Order total" : "Customer name"));
		});
		java.util.Collections.sort(pasted);
		java.util.Collections.sort(expected);
		assertEquals(expected, pasted);
	}

	/**
	 * The model explorer's Lock... of a class locks it: its menu then offers Unlock..., deleting
	 * it is refused, and it is still locked once the project is saved and opened again.
	 */
	@Test
	public void lockFromTheModelExplorer() throws Exception {
		WorkbenchActions actions = start();
		java.io.File file = new java.io.File(home.getRoot(), "locked.vpp");
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getProject().getRepository().createElement("Class", "Invoice").createChild(WorkbenchActions.ATTRIBUTE, "total");
			actions.refresh();
			app.evneren.ModelExplorerTree tree = Gui.find(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class);
			JPopupMenu menu = rightClick(tree, app.model.ModelElement3.class, "Class");
			((JMenuItem) item(menu, "Lock...")).doClick();
			menu.setVisible(false);
			menu = rightClick(tree, app.model.ModelElement3.class, "Class");
			item(menu, "Unlock...");
			menu.setVisible(false);
			app.model.ModelElement3 invoice = actions.getProject().getRepository().findElement("Class", "Invoice");
			assertFalse(actions.deleteModelElement(invoice));
			assertFalse(invoice.toChildrenArray()[0].isAllowModifyForLocked());
			assertEquals(true, actions.save(file));
			actions.getItem("a1").activate();
			assertEquals(true, actions.open(file.getPath()));
			assertEquals(true, actions.getProject().getRepository().findElement("Class", "Invoice").isElementLocked());
		});
	}

	/** Rewrites the Word document with a copy of the table row of the rule, as the rule and conclusion given. */
	private static void addRuleRow(java.io.File file, String rule, String conclusion, String newRule, String newConclusion) throws Exception {
		java.util.Map<String, byte[]> parts = new java.util.LinkedHashMap<String, byte[]>();
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
			for (java.util.zip.ZipEntry entry : java.util.Collections.list(zip.entries())) {
				parts.put(entry.getName(), zip.getInputStream(entry).readAllBytes());
			}
		}
		String xml = new String(parts.get("word/document.xml"), "UTF-8");
		int cell = xml.indexOf(">" + rule + "<");
		int start = xml.lastIndexOf("<w:tr", cell), end = xml.indexOf("</w:tr>", cell) + "</w:tr>".length();
		String row = xml.substring(start, end).replace(">" + rule + "<", ">" + newRule + "<").replace(">" + conclusion + "<", ">" + newConclusion + "<");
		parts.put("word/document.xml", (xml.substring(0, end) + row + xml.substring(end)).getBytes("UTF-8"));
		try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
			for (java.util.Map.Entry<String, byte[]> part : parts.entrySet()) {
				out.putNextEntry(new java.util.zip.ZipEntry(part.getKey()));
				out.write(part.getValue());
			}
		}
	}

	/**
	 * Started from an IDE, the Diagram Navigator tool window viewed as Diagram Hierarchy: a
	 * package's right click shows the model tree's menu of a model element, whose Delete, once
	 * Confirm Delete is answered Yes, takes the package out of the model.
	 */
	@Test
	public void deleteFromTheDiagramHierarchysMenuOfAPackage() throws Exception {
		WorkbenchActions actions = start();
		JPopupMenu[] menu = new JPopupMenu[1];
		javax.swing.JFrame toolWindow = new javax.swing.JFrame();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.newClassDiagram();
			actions.getProject().getRepository().createElement("Package", "stock");
			menu[0] = diagramHierarchyMenu(toolWindow);
			menu[0].setVisible(false);
		});
		javax.swing.SwingUtilities.invokeLater(() -> ((JMenuItem) item(menu[0], "Delete")).doClick());
		Gui.press(Gui.showing(), "Yes");
		// the model is read on the event thread, where the delete changes it
		boolean[] gone = new boolean[1];
		for (int i = 0; i < 50 && !gone[0]; i++) {
			Thread.sleep(100);
			Gui.edt(() -> gone[0] = actions.getProject().getRepository().findElement("Package", "stock") == null);
		}
		toolWindow.dispose();
		Gui.edt(() -> assertEquals(null, actions.getProject().getRepository().findElement("Package", "stock")));
	}

	/**
	 * The workbench's Diagram Navigator as an IDE's tool window shows it, in the frame given, viewed
	 * as Diagram Hierarchy: the menu shown by the right click of its first model element (on the
	 * event thread).
	 */
	public static JPopupMenu diagramHierarchyMenu(javax.swing.JFrame toolWindow) {
		if (app.view.SdeApplication.getInstance() == null) {
			app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
		}
		app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
		toolWindow.add(new app.diagram.file.ProjectViews().getComponent(app.diagram.file.ProjectViews.DIAGRAM_NAVIGATOR));
		toolWindow.setSize(400, 600);
		toolWindow.setVisible(true);
		for (JMenu button : Gui.findAll(toolWindow, JMenu.class)) {
			for (Component c : button.getMenuComponents()) {
				if (c instanceof JMenuItem && "Diagram Hierarchy".equals(((JMenuItem) c).getText())) {
					((JMenuItem) c).doClick();
				}
			}
		}
		JTree hierarchy = null;
		for (JTree tree : Gui.findAll(toolWindow, JTree.class)) {
			hierarchy = tree.getClass().getName().equals("app.navigator.EvneRen") ? tree : hierarchy;
		}
		toolWindow.validate();
		return rightClick(hierarchy, explorer.nodes.ModelElementNode.class);
	}

	/** The item of the text in the menu; fails where there is none. */
	private static Component item(JPopupMenu menu, String text) {
		for (Component c : menu.getComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return c;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/**
	 * Brings the tree's tab to the front, expands its rows, right-clicks the first node whose user
	 * object is of the kind (and model type, where given; with a type given more than once, as many
	 * such nodes selected together) and answers the popup menu shown.
	 */
	private static JPopupMenu rightClick(JTree tree, Class<?> kind, String... modelType) {
		List<TreePath> matched = new ArrayList<TreePath>();
		Component tab = tree;
		while (tab.getParent() != null && !(tab.getParent() instanceof JTabbedPane)) {
			tab = tab.getParent();
		}
		if (tab.getParent() != null) {
			((JTabbedPane) tab.getParent()).setSelectedComponent(tab);
		}
		WorkbenchStarter.getWindow().validate();
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
			TreePath path = tree.getPathForRow(row);
			Object user;
			try {
				user = path.getLastPathComponent().getClass().getMethod("getUserObject").invoke(path.getLastPathComponent());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			if (kind.isInstance(user) && (modelType.length == 0 || modelType[0].equals(user instanceof app.diagram.DiagramList
					? ((app.diagram.DiagramList) user).getDiagramType() : ((app.model.ModelElement3) user).getModelType()))) {
				matched.add(path);
				if (matched.size() < modelType.length) {
					continue;
				}
				Rectangle r = tree.getPathBounds(path);
				tree.scrollRectToVisible(r);
				tree.setSelectionPaths(matched.toArray(new TreePath[0]));
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 3, 1, true, MouseEvent.BUTTON3));
				for (java.awt.Window window : java.awt.Window.getWindows()) {
					for (JPopupMenu menu : Gui.findAll(window, JPopupMenu.class)) {
						if (menu.isShowing()) {
							return menu;
						}
					}
				}
			}
		}
		throw new AssertionError("no menu shown");
	}
}
