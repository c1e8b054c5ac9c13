package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shape.ForkShape;

public class ForkOrientationMenuTest {

    /**
     * A fork node's popup menu (the one the popup menu factory makes for it) shows its vertical
     * orientation, and Horizontal lays every fork node of the diagram horizontally.
     */
    @Test
    public void layTheDiagramsJoinNodesHorizontally() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
        DiagramElement fork = diagram.createShape("ForkNode");
        fork.setModelElement(project.getRepository().createElement("ForkNode", "Ship and bill"));
        DiagramElement other = diagram.createShape("ForkNode");
        other.setModelElement(project.getRepository().createElement("ForkNode", "Notify"));
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, fork, null));
            assertTrue(menu instanceof OrientationMenu2);
            menu.build();
            JMenu orientation = null;
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenu && "Orientation".equals(((JMenu) c).getText())) {
                    orientation = (JMenu) c;
                }
            }
            assertEquals(2, orientation.getItemCount());
            JMenuItem horizontal = orientation.getItem(0);
            assertEquals("Horizontal", horizontal.getText());
            assertTrue(((JRadioButtonMenuItem) orientation.getItem(1)).isSelected());
            horizontal.doClick();
        });
        assertEquals(1, ((ForkShape) fork).getOrientation());
        assertEquals(1, ((ForkShape) other).getOrientation());
    }
}
