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
import app.shape.PathnamePresentation;

public class PathnameDotNotationMenuTest {

    /**
     * A value property's popup menu (the one the popup menu factory makes for it) follows the
     * parametric diagram, which shows no pathnames, and shows the property's pathname when Yes is
     * chosen.
     */
    @Test
    public void showAValuePropertyInPathnameDotNotation() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ParametricDiagram");
        DiagramElement property = diagram.createShape("SysMLValueProperty");
        property.setModelElement(project.getRepository().createElement("SysMLValueProperty", "mass"));
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, property, null));
            assertTrue(menu instanceof PathnameDotNotationMenu);
            menu.build();
            ((JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem()).setSelected(true);
            JMenu dotNotation = (JMenu) ((MenuBase) menu).findElement("showInPathnameDotNotation").getItem();
            dotNotation.setSelected(true);
            assertEquals(3, dotNotation.getItemCount());
            JMenuItem follow = dotNotation.getItem(0);
            assertEquals("Follow Diagram (No)", follow.getText());
            assertTrue(follow.isSelected());
            assertEquals("Yes", dotNotation.getItem(1).getText());
            dotNotation.getItem(1).doClick();
        });
        assertEquals(1, ((PathnamePresentation) property).getDisplayOption());
    }
}
