package v.workbench;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.templates.gui.ComposerPanel;
import app.templatestore.TemplateStore;

public class DocComposerTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Tools, Doc. Composer lists the report templates of the class the model tree selects: the
	 * fixed Loop entry and the class templates of the template store, hidden ones left out.
	 */
	@Test
	public void aClassSelectedInTheModelTreeListsItsTemplates() throws Exception {
		String oldHome = System.getProperty("app.user.home");
		System.setProperty("app.user.home", home.getRoot().getPath());
		try {
			TemplateStore store = TemplateStore.open(true);
			store.create(TemplateKind.ELEMENT, WorkbenchActions.CLASS, "t1", "Class Summary", TemplateIcon.DEFAULT, false, true, "<template/>");
			store.create(TemplateKind.ELEMENT, WorkbenchActions.CLASS, "t2", "Class Details", TemplateIcon.DEFAULT, true, true, "<template/>");
			store.create(TemplateKind.ELEMENT, "Package", "t3", "Package Summary", TemplateIcon.DEFAULT, false, true, "<template/>");
			store.close();
			if (WorkbenchStarter.getWindow() == null) {
				WorkbenchStarter.start(new String[0]);
			}
			final List<String> shown = new ArrayList<String>();
			SwingUtilities.invokeAndWait(() -> {
				WorkbenchActions actions = WorkbenchStarter.getActions();
				actions.newClassDiagram();
				ModelElement3 order = actions.addShape(actions.getActiveView(), WorkbenchActions.CLASS, "Order");
				actions.getItem("a39").activate();
				JTree tree = (JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
				Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
				while (nodes.hasMoreElements()) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
					if (node.getUserObject() == order) {
						tree.setSelectionPath(new TreePath(node.getPath()));
					}
				}
				JInternalFrame frame = null;
				for (JInternalFrame open : ((javax.swing.JDesktopPane) SwingUtilities.getAncestorOfClass(javax.swing.JDesktopPane.class,
						actions.getActiveView())).getAllFrames()) {
					if (find(open, ComposerPanel.class) != null) {
						frame = open;
					}
				}
				JList list = (JList) find(find(frame, ComposerPanel.class), JList.class);
				for (int i = 0; i < list.getModel().getSize(); i++) {
					shown.add(((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false,
							false)).getText());
				}
				frame.dispose();
			});
			assertEquals("[Loop, Class Summary]", shown.toString());
		} finally {
			if (oldHome == null) {
				System.clearProperty("app.user.home");
			} else {
				System.setProperty("app.user.home", oldHome);
			}
		}
	}

	/**
	 * Tools, Manage Template XMLs... opens the template manager over every template of the store;
	 * Delete, once confirmed, takes the picked template out of the store and the list.
	 */
	@Test
	public void theTemplateManagerListsAndDeletesTemplates() throws Exception {
		String oldHome = System.getProperty("app.user.home");
		System.setProperty("app.user.home", home.getRoot().getPath());
		try {
			TemplateStore store = TemplateStore.open(true);
			store.create(TemplateKind.ELEMENT, WorkbenchActions.CLASS, "t1", "Class Summary", TemplateIcon.DEFAULT, false, true, "<template/>");
			store.create(TemplateKind.DIAGRAM, WorkbenchActions.CLASS_DIAGRAM, "t2", "Diagram Overview", TemplateIcon.DEFAULT, false, true, "<d/>");
			store.close();
			if (WorkbenchStarter.getWindow() == null) {
				WorkbenchStarter.start(new String[0]);
			}
			SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("h14").activate());
			JDialog manager = showing("Manage Templates");
			final List<String> listed = new ArrayList<String>();
			SwingUtilities.invokeAndWait(() -> {
				JList list = (JList) find(manager, JList.class);
				for (int i = 0; i < list.getModel().getSize(); i++) {
					listed.add(list.getModel().getElementAt(i).toString());
				}
				list.setSelectedIndex(0);
			});
			assertEquals("[Class Summary, Diagram Overview]", listed.toString());
			SwingUtilities.invokeLater(() -> button(manager, "Delete").doClick());
			JDialog confirm = showing("Delete Template");
			SwingUtilities.invokeAndWait(() -> {
				JOptionPane pane = (JOptionPane) find(confirm, JOptionPane.class);
				pane.setValue(pane.getOptions() == null ? Integer.valueOf(JOptionPane.YES_OPTION) : pane.getOptions()[0]);
			});
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(1, ((JList) find(manager, JList.class)).getModel().getSize());
				button(manager, "Close").doClick();
			});
			assertEquals(null, TemplateStore.open().get("t1"));
		} finally {
			if (oldHome == null) {
				System.clearProperty("app.user.home");
			} else {
				System.setProperty("app.user.home", oldHome);
			}
		}
	}

	private static JDialog showing(String title) throws Exception {
		for (int tries = 0; tries < 100; tries++) {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	private static JButton button(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton found = button((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Component find(Component component, Class<?> type) {
		if (type.isInstance(component)) {
			return component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				Component found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
