package v.workbench;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;

public class DiagramViewPopupTest {

	/** The popup menu of a shape's Select, Select Right selects the shape and those to its right. */
	@Test
	public void selectRightFromAShapesPopupMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Diagram2 diagram = new Project2().getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramElement[] shapes = new DiagramElement[3];
		for (int i = 0; i < 3; i++) {
			shapes[i] = diagram.createShape(WorkbenchActions.CLASS);
			shapes[i].setBounds(40 + 160 * i, 40, 100, 60);
		}
		DiagramView view = new DiagramView(diagram, () -> { });
		JFrame frame = new JFrame();
		String[] selected = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			JPopupMenu menu = view.showPopup(shapes[1], new Point(250, 70));
			JMenu select = (JMenu) menu.getComponent(0);
			for (Component item : select.getMenuComponents()) {
				if ("SelectRight".equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
			selected[0] = Arrays.asList(diagram.getSelectedElements()).toString();
			frame.dispose();
		});
		assertEquals(Arrays.asList(shapes[1], shapes[2]).toString(), selected[0]);
	}
}
