package app.diagram.layout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.project.Project2;

/** Tools, Hibernate, Synchronize to Entity Relationship Diagram: a persistable class gets its table. */
public class SyncToErDiagramTest {

    @Test
    public void persistableClassGetsATableWithAColumnPerAttribute() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 order = repository.createElement("Class", "Order");
        ((StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
        order.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
        order.createChild("Attribute", "customer").setModelPropertyAsString("type", "String");

        // the synchronization asks to go on, and to type each new column: the user agrees
        Timer agree = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    press((JDialog) window);
                }
            }
        });
        agree.start();
        try {
            new DiagramSynchronizer().syncClassesToTables(project, null, null, null);
        } finally {
            agree.stop();
        }

        ModelElement3 table = null;
        for (Iterator it = repository.getElementsOfType("DBTable"); it.hasNext();) {
            table = (ModelElement3) it.next();
        }
        assertNotNull(table);
        assertEquals("Order", table.getName());
        assertEquals(table, ((ModelElement3) order.getModelPropertyAsCompositeMetaModelElement("ormDetail"))
                .getModelPropertyAsMetaModelElement("tableModel"));
        List<String> columns = new ArrayList<>();
        for (Object column : table.toChildrenArray()) {
            columns.add(((ModelElement3) column).getName());
        }
        assertTrue(columns.toString(), columns.contains("number") && columns.contains("customer"));
    }

    private static boolean press(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JButton && ("OK".equals(((JButton) component).getText())
                    || "Yes".equals(((JButton) component).getText()))) {
                ((JButton) component).doClick();
                return true;
            }
            if (component instanceof Container && press((Container) component)) {
                return true;
            }
        }
        return false;
    }
}
