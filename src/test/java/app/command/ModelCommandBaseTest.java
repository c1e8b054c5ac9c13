package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.diagram.MemoryDiagram;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelCommandBaseTest {

    /**
     * The sub-diagram menu lists the element's sub-diagrams; a subclass that names its hooks as the
     * model tree's menus do (getElement, getModel, onSelect) is answered through them.
     */
    @Test
    public void listsTheSubDiagramsThroughTheSubclassHooks() {
        Project2 project = new Project2();
        final DiagramModel2 model = project.getDiagramModel();
        final ModelElement3 element = project.getModelRepository().createElement("Package", "shop");
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        diagram.setName("Overview");
        model.addDiagram(diagram);
        element.addSubDiagram(diagram);

        JMenu menu = new JMenu();
        new ModelCommandBase() {
            @Override
            protected ModelElement3 getElement() {
                return element;
            }

            @Override
            protected DiagramModel2 getModel() {
                return model;
            }
        }.populate(menu);

        assertEquals(1, menu.getMenuComponentCount());
        assertEquals("Overview", ((JMenuItem) menu.getMenuComponent(0)).getText());
        assertSame(diagram, element.toSubDiagramArray()[0]);
    }
}
