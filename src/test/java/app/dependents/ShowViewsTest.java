package app.dependents;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.format.panel.ViewDialogModel;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

public class ShowViewsTest {

	/** Show Views... in the popup of a class shown twice lists both views, by diagram and shape. */
	@Test
	public void showViewsListsEachViewOfTheShapesModelElement() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setName("Shop");
		ModelElement3 model = project.getRepository().createElement("Class", "Order");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(model);
		diagram.createShape("Class").setModelElement(model);
		final String[] listed = new String[1];
		Timer read = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				ViewDialogModel dialog = window.isShowing() ? find(window, ViewDialogModel.class) : null;
				if (dialog != null) {
					((Timer) e.getSource()).stop();
					JList<?> list = find(dialog, JList.class);
					listed[0] = list.getModel().getSize() + " " + list.getModel().getElementAt(0);
					window.dispose();
				}
			}
		});
		read.start();
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(new JPanel(), shape, null));
			menu.build();
			for (Component item : menu.getComponents()) {
				if ("ShowViews".equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
		});
		read.stop();
		assertEquals("2 Shop : Order", listed[0]);
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
