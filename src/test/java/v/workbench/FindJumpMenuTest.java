package v.workbench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.DiagramElement;
import app.dialog.Gui;

/**
 * Edit, Find ("c14") lists the classes whose name holds the text typed, and the one chosen is
 * selected in its diagram and in the model tree.
 */
public class FindJumpMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void findListsTheMatchingClassesAndSelectsTheOneChosen() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final DiagramElement[] shapes = new DiagramElement[3];
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			String[] names = { "Order", "OrderLine", "Customer" };
			for (int i = 0; i < 3; i++) {
				actions.getItem(WorkbenchActions.CLASS).activate();
				shapes[i] = actions.getActiveView().getDiagram().getShapes()[i];
				actions.rename(shapes[i].getModelElement(), names[i]);
			}
			actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[0]);
		});
		SwingUtilities.invokeLater(() -> actions.getItem("c14").activate());
		JDialog find = Gui.showing();
		final List<String> listed = new ArrayList<String>();
		Gui.edt(() -> {
			Gui.find(find, JTextField.class).setText("order");
			JList<?> list = Gui.find(find, JList.class);
			for (int i = 0; i < list.getModel().getSize(); i++) {
				listed.add(WorkbenchNavigator.label(list.getModel().getElementAt(i)));
			}
			list.setSelectedIndex(1);
		});
		assertEquals("[Order : Class, OrderLine : Class]", listed.toString());
		Gui.press(find, "OK");
		Gui.edt(() -> { });
		assertArrayEquals(new Object[] { shapes[1] }, actions.getActiveView().getDiagram().getSelectedElements());
		final List<Object> selected = new ArrayList<Object>();
		Gui.edt(() -> {
			for (JTree tree : Gui.findAll(WorkbenchStarter.getWindow(), JTree.class)) {
				if (tree.getSelectionPath() != null && tree.getSelectionPath().getLastPathComponent() instanceof DefaultMutableTreeNode) {
					selected.add(((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject());
				}
			}
		});
		assertTrue(selected.contains(shapes[1].getModelElement()));
	}
}
