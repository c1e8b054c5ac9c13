package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shape.ConstraintPropertyPresentation;

public class ConstraintDisplayMenuTest {

    /**
     * A constraint property's popup menu (the one the popup menu factory makes for it) follows the
     * parametric diagram's round-cornered notation, and draws the property with the constraint
     * keyword when that item is chosen.
     */
    @Test
    public void drawAConstraintPropertyWithItsKeyword() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ParametricDiagram");
        DiagramElement property = diagram.createShape("SysMLConstraintProperty");
        property.setModelElement(project.getRepository().createElement("SysMLConstraintProperty", "massBalance"));
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, property, null));
            assertTrue(menu instanceof ConstraintDisplayMenu);
            menu.build();
            JMenu options = (JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem();
            options.setSelected(true);
            JMenuItem follow = item(options, "ConstraintPropertyDisplayOptionFollowDiagram");
            assertEquals("Follow Diagram (Round-Cornered Rectangle Notation)", follow.getText());
            assertTrue(follow.isSelected());
            item(options, "ConstraintPropertyDisplayOptionConstraintKeywordNotation").doClick();
        });
        assertEquals(2, ((ConstraintPropertyPresentation) property).getDisplayOption());
    }

    private static JMenuItem item(JMenu menu, String name) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && name.equals(menu.getItem(i).getName())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item " + name);
    }
}
