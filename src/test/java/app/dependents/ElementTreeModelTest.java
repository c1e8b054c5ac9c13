package app.dependents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.tree.TreeItem;

public class ElementTreeModelTest {

	/**
	 * The element chooser lists the project's diagrams by type, each diagram's elements below it,
	 * and answers the elements it was opened with as chosen; typing in the filter field keeps only
	 * the elements whose names match.
	 */
	@Test
	public void showsTheChosenElementsAndFiltersByName() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setName("Sales");
		final DiagramElement order = diagram.createShape("Class");
		order.setModelElement(project.getRepository().createElement("Class", "Order"));
		DiagramElement invoice = diagram.createShape("Class");
		invoice.setModelElement(project.getRepository().createElement("Class", "Invoice"));
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			ElementTreeModel chooser = new ElementTreeModel(false, de -> true, "Select Element", "Elements:", 'e',
					project, new DiagramElement[] { order }, false, false);
			JFrame frame = new JFrame();
			frame.add(chooser);
			frame.pack();
			result[0] = chooser.getSelectedElements();
			JTree tree = chooser.getTree();
			chooser.filterField.setText("Inv");
			result[1] = names(tree.getModel(), (DefaultMutableTreeNode) tree.getModel().getRoot());
			frame.dispose();
		});
		assertArrayEquals(new DiagramElement[] { order }, (DiagramElement[]) result[0]);
		assertEquals("[Class Diagram (1)[Sales[Invoice]]]", result[1]);
	}

	/** In a chooser that takes several elements, choosing one more keeps those already chosen. */
	@Test
	public void keepsTheEarlierChoiceWhenSeveralMayBeChosen() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		final DiagramElement order = diagram.createShape("Class");
		order.setModelElement(project.getRepository().createElement("Class", "Order"));
		final DiagramElement invoice = diagram.createShape("Class");
		invoice.setModelElement(project.getRepository().createElement("Class", "Invoice"));
		final Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			ElementTreeModel chooser = new ElementTreeModel(false, de -> true, "Select Element", "Elements:", 'e',
					project, new DiagramElement[] { order }, false, false);
			JFrame frame = new JFrame();
			frame.add(chooser);
			frame.pack();
			DefaultMutableTreeNode node = find((DefaultMutableTreeNode) chooser.getTree().getModel().getRoot(), invoice);
			chooser.setItemSelected((LayoutItem) ((TreeItem) node.getUserObject()).getUserValue(), true, node);
			result[0] = chooser.getSelectedElements();
			frame.dispose();
		});
		assertEquals(2, ((DiagramElement[]) result[0]).length);
	}

	private static DefaultMutableTreeNode find(DefaultMutableTreeNode node, Object value) {
		if (node.getUserObject() instanceof TreeItem && ((TreeItem) node.getUserObject()).getUserValue() instanceof LayoutItem
				&& ((LayoutItem) ((TreeItem) node.getUserObject()).getUserValue()).getValue() == value) {
			return node;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode found = find((DefaultMutableTreeNode) node.getChildAt(i), value);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String names(TreeModel model, DefaultMutableTreeNode node) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < model.getChildCount(node); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) model.getChild(node, i);
			text.append(child.getUserObject()).append(names(model, child));
		}
		return text.length() == 0 ? "" : "[" + text + "]";
	}
}
