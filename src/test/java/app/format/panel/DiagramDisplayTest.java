package app.format.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.Timer;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class DiagramDisplayTest {

    /**
     * Show View of an element shown on two diagrams asks which view: the tree lists the project and
     * both views by their diagrams' names, the one on the diagram given in bold, and the view
     * picked is the one shown.
     */
    @Test
    public void asksWhichViewToShowAndShowsThePickedOne() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 sales = diagram(project, "Sales");
        Diagram2 billing = diagram(project, "Billing");
        ModelElement3 order = project.getRepository().createElement("Class", "Order");
        DiagramElement onSales = sales.createShape("Class");
        onSales.setModelElement(order);
        billing.createShape("Class").setModelElement(order);

        List<String> rows = new ArrayList<>();
        List<Boolean> bold = new ArrayList<>();
        Timer picker = new Timer(300, null);
        picker.addActionListener(e -> {
            for (Window window : Window.getWindows()) {
                JTree tree = window instanceof JDialog && window.isShowing() ? find(window, JTree.class) : null;
                if (tree == null)
                    continue;
                picker.stop();
                int salesRow = 0;
                for (int row = 0; row < tree.getRowCount(); row++) {
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    Component label = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, false, row, false);
                    rows.add(((javax.swing.JLabel) label).getText());
                    bold.add((label.getFont().getStyle() & Font.BOLD) != 0);
                    if ("Sales".equals(rows.get(row)))
                        salesRow = row;
                }
                tree.setSelectionRow(salesRow);
                for (AbstractButton button : findAll(window, AbstractButton.class))
                    if ("OK".equals(button.getText()))
                        button.doClick();
            }
        });
        picker.start();
        List<DiagramElement> shown = new ArrayList<>();
        JFrame parent = new JFrame();
        try {
            DiagramDisplay.showWithProject(parent, order, false, 4, billing, (options, shape) -> shown.add(shape));
        } finally {
            picker.stop();
            parent.dispose();
        }
        assertEquals(3, rows.size());
        assertTrue(rows.contains("Billing") && rows.contains("Sales"));
        assertEquals(Boolean.TRUE, bold.get(rows.indexOf("Billing")));
        assertEquals(Boolean.FALSE, bold.get(rows.indexOf("Sales")));
        assertEquals(1, shown.size());
        assertEquals(onSales, shown.get(0));
    }

    private static Diagram2 diagram(Project2 project, String name) {
        Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
        diagram.setName(name);
        return diagram;
    }

    private static <T> T find(Container container, Class<T> type) {
        List<T> all = findAll(container, type);
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> List<T> findAll(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(findAll((Container) child, type));
        }
        return found;
    }
}
