package app.diagram.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryLayoutDiagram;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.project.Project2;

public class DiagramBuilderTest {

    /**
     * Forming a diagram of a class's hierarchy makes a new class diagram that shows the class, its
     * superclass and the generalization between them, the connector joined to both shapes.
     */
    @Test
    public void formsAClassDiagramOfTheHierarchy() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 shape = repository.createElement("Class", "Shape");
        ModelElement3 circle = repository.createElement("Class", "Circle");
        ModelElement3 generalization = repository.createElement("Generalization", (String) null);
        generalization.getModelPropertyByName("fromModelElement").setValue(shape);
        generalization.getModelPropertyByName("toModelElement").setValue(circle);

        new DiagramBuilder(view -> new MemoryLayoutDiagram((MemoryDiagram) view))
                .addDiagramFor(new ModelElement3[] { circle }, new JPanel(), DiagramBuilder.HIERARCHY_KIND);

        Diagram2 formed = null;
        for (Iterator<?> i = project.getDiagramModel().getDiagrams(); i.hasNext();) {
            formed = (Diagram2) i.next();
        }
        assertNotNull(formed);
        assertEquals("ClassDiagram", formed.getDiagramType());
        List<String> names = new ArrayList<>();
        Connector connector = null;
        for (int i = 0; i < formed.getElementCount(); i++) {
            DiagramElement element = formed.getElementAt(i);
            if (element instanceof Connector) {
                connector = (Connector) element;
            } else {
                names.add(element.getModelElement().getName());
            }
        }
        names.sort(null);
        assertEquals("[Circle, Shape]", names.toString());
        assertNotNull(connector);
        assertSame(generalization, connector.getModelElement());
        assertSame(shape, ((DiagramElement) connector.getFromShape()).getModelElement());
        assertSame(circle, ((DiagramElement) connector.getToShape()).getModelElement());
    }
}
