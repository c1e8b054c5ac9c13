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
import app.shape.ValueTypeCompartments;

public class CompartmentMenuTest {

    /**
     * A value type's popup menu (the one the popup menu factory makes for it) hides both
     * compartments of every value type on the diagram, then shows one shape's operations only.
     */
    @Test
    public void hideAllCompartmentsThenShowOperations() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram("BlockDefinitionDiagram");
        DiagramElement first = diagram.createShape("SysMLValueType");
        DiagramElement second = diagram.createShape("SysMLValueType");
        first.setModelElement(project.getRepository().createElement("SysMLValueType", "Mass"));
        assertTrue(first instanceof ValueTypeCompartments);
        SwingUtilities.invokeAndWait(() -> {
            DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
            assertTrue(menu instanceof CompartmentMenu);
            MenuBase base = (MenuBase) menu;
            menu.build();
            ((JMenu) base.findElement("PresentationOptions").getItem()).setSelected(true);
            base.findElement("HideAllBlockCompartments").getItem().doClick();
            JMenu operations = (JMenu) base.findElement("ShowValueTypeOperations").getItem();
            operations.setSelected(true);
            for (int i = 0; i < operations.getItemCount(); i++) {
                JMenuItem item = operations.getItem(i);
                if ("Yes".equals(item.getText())) {
                    item.doClick();
                }
            }
        });
        assertEquals(1, ((ValueTypeCompartments) first).getOperationsOption());
        assertEquals(2, ((ValueTypeCompartments) first).getPropertiesOption());
        assertEquals(2, ((ValueTypeCompartments) second).getOperationsOption());
        assertEquals(2, ((ValueTypeCompartments) second).getPropertiesOption());
    }
}
