package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app2.model.FactTypeElement;

public class EditRoleNameMenuTest {

    /**
     * A fact diagram's fact type association that shows a fact type: its popup (the one the popup
     * menu factory makes) offers Edit Role Name, which gives the fact type a role of the name typed.
     */
    @Test
    public void editRoleNameGivesTheFactTypeANamedRole() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("FactDiagram");
        FactTypeElement factType = (FactTypeElement) project.getModelFactory().createElement("FactType");
        DiagramElement association = diagram.createConnector("GlossaryFactTypeAssociation", false);
        association.setModelElement(factType);
        Timer answer = new Timer(300, e -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && fill(window)) {
                    ((Timer) e.getSource()).stop();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, association, null));
            assertTrue(menu instanceof ElementActionMenu);
            menu.build();
            answer.start();
            ((MenuBase) menu).findElement("EditRoleName").getItem().doClick();
        });
        assertEquals("buyer", factType.getRole().getNickname());
    }

    /** Types the name into the input dialog and presses its OK button. */
    private static boolean fill(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTextField) {
                ((JTextField) component).setText("buyer");
            } else if (component instanceof AbstractButton && "OK".equals(((AbstractButton) component).getText())) {
                ((AbstractButton) component).doClick();
                return true;
            } else if (component instanceof Container && fill((Container) component)) {
                return true;
            }
        }
        return false;
    }
}
