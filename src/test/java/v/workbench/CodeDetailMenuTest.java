package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.ModelElementMenu;
import app.diagram.Diagram2;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

public class CodeDetailMenuTest {

    /** A class shape's popup menu in a Java project, Code Detail > final, makes the class final. */
    @Test
    public void finalFromAClassShapesCodeDetailMenu() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
        DiagramNode shape = diagram.createShape(WorkbenchActions.CLASS);
        shape.setBounds(40, 40, 100, 60);
        shape.setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, "Order"));
        DiagramView view = new DiagramView(diagram, () -> { });
        UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.pack();
            frame.setVisible(true);
            click(view.showPopup(shape, new Point(90, 70)).getComponents(), "Code Detail", "final");
            frame.dispose();
        });
        ModelElement3 detail = shape.getModelElement().getModelPropertyAsCompositeMetaModelElement("prineVio");
        assertTrue(detail.getModelPropertyAsBoolean("javaFinal"));
        assertFalse(detail.getModelPropertyAsBoolean("javaStatic"));
    }

    /**
     * An operation's popup menu in a C++ project, Code Detail > Virtual > Pure Virtual, makes the
     * virtual operation abstract and no longer virtual; Virtual then makes it virtual again.
     */
    @Test
    public void pureVirtualFromAnOperationsCodeDetailMenu() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ((MemoryModelRepository) project.getRepository()).setLanguage("C++", false);
        ModelElement3 operation = project.getRepository().createElement("Operation", "area");
        ModelElement3 virtual = project.getRepository().createElement("DotNetOperationCodeDetail", false);
        virtual.setModelPropertyAsBoolean("virtual", true);
        operation.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", virtual);
        ApplicationContext context = new ApplicationContext(null, null, () -> new ModelElement3[] { operation });
        SwingUtilities.invokeAndWait(() -> {
            ModelElementMenu menu = PopupMenuFactory.getInstance().createModelElementPopup(operation, null, context);
            menu.build();
            click(menu.getComponents(), "Code Detail", "Virtual", "Pure Virtual");
        });
        ModelElement3 detail = operation.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        assertTrue(operation.getModelPropertyAsBoolean("abstract"));
        assertFalse(detail.getModelPropertyAsBoolean("virtual"));
        SwingUtilities.invokeAndWait(() -> {
            ModelElementMenu menu = PopupMenuFactory.getInstance().createModelElementPopup(operation, null, context);
            menu.build();
            click(menu.getComponents(), "Code Detail", "Virtual", "Virtual");
        });
        assertFalse(operation.getModelPropertyAsBoolean("abstract"));
        assertTrue(detail.getModelPropertyAsBoolean("virtual"));
    }

    /** Clicks the item at the path of texts through the menu's submenus. */
    private static void click(Component[] items, String... path) {
        for (Component item : items) {
            if (item instanceof JMenuItem && path[0].equals(((JMenuItem) item).getText())) {
                if (path.length == 1) {
                    ((JMenuItem) item).doClick();
                } else {
                    click(((JMenu) item).getMenuComponents(), java.util.Arrays.copyOfRange(path, 1, path.length));
                }
                return;
            }
        }
        throw new AssertionError("no item " + path[0]);
    }
}
