package v.workbench;

import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.ui.menu.ReconnectDialog;

public class ChangeFromToShapeTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/** Edit, Change From/To Shape... on an association: choosing another class as its destination and OK moves its end there. */
	@Test
	public void reconnectsTheSelectedConnectorToTheChosenShape() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final Object[] made = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < 3; i++) {
				((JButton) find(view.getRootPane(), "Class", JButton.class)).doClick();
			}
			DiagramElement[] shapes = view.getDiagram().getShapes();
			view.select(shapes[0]);
			view.select(shapes[1]);
			((JButton) find(view.getRootPane(), "Association", JButton.class)).doClick();
			made[0] = view.getDiagram().getConnectors()[0];
			made[1] = shapes[2];
			view.select((DiagramElement) made[0]);
		});
		SwingUtilities.invokeLater(() -> actions.getItem("c42").activate());
		ReconnectDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				Component found = window.isShowing() ? find(window, null, ReconnectDialog.class) : null;
				dialog = found != null ? (ReconnectDialog) found : dialog;
			}
		}
		final ReconnectDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			List<JComboBox> combos = new ArrayList<JComboBox>();
			collect(shown, combos);
			combos.get(2).setSelectedItem(made[1]);
			for (Component c : all(shown)) {
				if (c instanceof JButton && "OK".equals(((JButton) c).getText())) {
					((JButton) c).doClick();
				}
			}
		});
		assertSame(made[1], ((Connector) made[0]).getTo());
	}

	private static void collect(Container in, List<JComboBox> combos) {
		for (Component c : all(in)) {
			if (c instanceof JComboBox) {
				combos.add((JComboBox) c);
			}
		}
	}

	private static List<Component> all(Container in) {
		List<Component> found = new ArrayList<Component>();
		for (Component c : in.getComponents()) {
			found.add(c);
			if (c instanceof Container && !(c instanceof JComboBox)) {
				found.addAll(all((Container) c));
			}
		}
		return found;
	}

	private static Component find(Container in, String name, Class<?> type) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && c.isShowing() && (name == null || name.equals(c.getName()))) {
				return c;
			}
			Component found = c instanceof Container ? find((Container) c, name, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
