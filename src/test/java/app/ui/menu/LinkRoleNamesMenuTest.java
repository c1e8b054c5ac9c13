package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.links.LinkConnector;
import app.model.ModelRegistry;
import app.project.Project2;

public class LinkRoleNamesMenuTest {

    /**
     * An object diagram link's popup menu (the one the popup menu factory makes for it) shows its
     * role names and hides its navigability, each follow item labelled with the diagram's default.
     */
    @Test
    public void showRoleNamesAndHideNavigability() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("ObjectDiagram");
        DiagramElement link = diagram.createConnector("Link", false);
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, link, null));
            assertEquals(LinkRoleNamesMenu.class, menu.getClass());
            menu.build();
            JMenu options = (JMenu) ((MenuBase) menu).findElement("PresentationOptions").getItem();
            options.setSelected(true);
            for (Component item : options.getMenuComponents()) {
                if ("LinkShowRoleNamesFollowDiagram".equals(item.getName())) {
                    assertEquals("Follow Diagram (No)", ((AbstractButton) item).getText());
                }
                if ("LinkShowRoleNamesYes".equals(item.getName()) || "LinkShowNavigabilityNo".equals(item.getName())) {
                    ((AbstractButton) item).doClick();
                }
            }
        });
        assertEquals(1, ((LinkConnector) link).getShowRoleNames());
        assertEquals(2, ((LinkConnector) link).getShowNavigability());
    }
}
