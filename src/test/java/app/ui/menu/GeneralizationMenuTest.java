package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import app.shape.GeneralizationShape;

public class GeneralizationMenuTest {

    private static JMenuItem item(JMenu menu, String text) {
        menu.setSelected(true);
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * A generalization set's popup menu (the one the popup menu factory makes for it) sets its
     * notation to a dashed line, after which the menu offers its orientation, and shows its
     * constraints.
     */
    @Test
    public void dashedLineNotationThenOrientationAndConstraints() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
        DiagramElement set = diagram.createShape("GeneralizationSet");
        set.setModelElement(project.getRepository().createElement("GeneralizationSet", "Kinds"));
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, set, null));
            assertTrue(menu instanceof GeneralizationMenu);
            menu.build();
            JMenu options = (JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem();
            options.setSelected(true);
            assertNull(((MenuBase) menu).findElement("orientation"));
            item((JMenu) ((MenuBase) menu).findElement("notation").getItem(), "Dashed Line").doClick();
            ((MenuBase) menu).findElement("ShowConstraints").getItem().doClick();
        });
        assertEquals(3, ((GeneralizationShape) set).getNotation());
        assertTrue(((GeneralizationShape) set).isShowConstraints());
        SwingUtilities.invokeAndWait(() -> {
            MenuBase menu = (MenuBase) PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, set, null));
            menu.build();
            ((JMenu) menu.findElement("PresentationOptions").getItem()).setSelected(true);
            item((JMenu) menu.findElement("orientation").getItem(), "Vertical").doClick();
        });
        assertEquals(1, ((GeneralizationShape) set).getOrientation());
    }
}
