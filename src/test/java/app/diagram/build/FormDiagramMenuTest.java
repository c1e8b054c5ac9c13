package app.diagram.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.evneren.ModelExplorerTree;
import app.model.ModelElement3;
import app.ui.menu2.PopupMenuFactory4;
import v.workbench.WorkbenchStarter;

/**
 * The workbench's model explorer: Form Diagram of a class opens the builder's dialog; with
 * Superclasses ticked, OK opens a new class diagram of the class and its superclass, and Cancel
 * forms none.
 */
public class FormDiagramMenuTest {

    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    /** The builder's dialog formDiagram answered. */
    private static JDialog dialog;

    @AfterClass
    public static void close() {
        System.clearProperty("app.user.home");
    }

    @Test
    public void formDiagramOpensTheClassAndItsSuperclass() throws Exception {
        Diagram2 start = formDiagram("OK");
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.isEmpty(); i++) {
            Thread.sleep(100);
            Gui.edt(() -> {
                Diagram2 open = WorkbenchStarter.getActions().getActiveView().getDiagram();
                if (open != start) {
                    for (int j = 0; j < open.getElementCount(); j++) {
                        DiagramElement element = open.getElementAt(j);
                        names.add(element.getShapeType() + " " + (element.getModelElement() == null ? null : element.getModelElement().getName()));
                    }
                }
            });
        }
        names.sort(null);
        assertEquals("[Class Circle, Class Shape, Generalization null]", names.toString());
    }

    @Test
    public void cancelFormsNoDiagram() throws Exception {
        Diagram2 start = formDiagram("Cancel");
        Thread.sleep(500);
        final Object[] open = new Object[2];
        Gui.edt(() -> {
            open[0] = WorkbenchStarter.getActions().getActiveView().getDiagram();
            open[1] = start.getProject().getDiagramModel().getDiagrams();
        });
        assertFalse(dialog.isShowing());
        assertSame(start, open[0]);
        java.util.Iterator<?> diagrams = (java.util.Iterator<?>) open[1];
        assertSame(start, diagrams.next());
        assertFalse(diagrams.hasNext());
    }

    /**
     * A new project whose class Circle has the superclass Shape; its explorer menu's Form Diagram,
     * Superclasses ticked in the dialog that opens and the button pressed. The diagram the new
     * project opened with is answered.
     */
    private static Diagram2 formDiagram(String button) throws Exception {
        System.setProperty("app.user.home", home.getRoot().getPath());
        if (WorkbenchStarter.getWindow() == null) {
            WorkbenchStarter.start(new String[0]);
        }
        final JMenuItem[] item = new JMenuItem[1];
        final Diagram2[] start = new Diagram2[1];
        SwingUtilities.invokeAndWait(() -> {
            WorkbenchStarter.getActions().getItem("a1").activate();
            WorkbenchStarter.getActions().getItem("a3").activate();
            start[0] = WorkbenchStarter.getActions().getActiveView().getDiagram();
            ModelElement3 shape = start[0].getProject().getRepository().createElement("Class", "Shape");
            ModelElement3 circle = start[0].getProject().getRepository().createElement("Class", "Circle");
            ModelElement3 generalization = start[0].getProject().getRepository().createElement("Generalization", (String) null);
            generalization.getModelPropertyByName("fromModelElement").setValue(shape);
            generalization.getModelPropertyByName("toModelElement").setValue(circle);
            ModelExplorerTree tree = find(WorkbenchStarter.getWindow(), ModelExplorerTree.class);
            tree.setRepository(start[0].getProject());
            tree.expandRow(0);
            tree.selectElement(circle);
            JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(tree, circle, null);
            menu.setInvoker(tree);
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem && "Form Diagram".equals(((JMenuItem) c).getText())) {
                    item[0] = (JMenuItem) c;
                }
            }
        });
        assertNotNull("the class's menu offers Form Diagram", item[0]);
        SwingUtilities.invokeLater(() -> item[0].doClick());
        dialog = Gui.showing();
        Gui.edt(() -> {
            for (JCheckBox box : Gui.findAll(dialog, JCheckBox.class)) {
                box.setSelected("Superclasses".equals(box.getText()));
            }
        });
        Gui.press(dialog, button);
        return start[0];
    }

    private static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
