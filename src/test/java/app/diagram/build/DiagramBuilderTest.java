package app.diagram.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Point;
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

    /**
     * A shape placed for a model element with a view given as its style source takes the view's
     * style; the view itself keeps its own.
     */
    @Test
    public void placedShapeTakesTheStyleOfItsView() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelElement3 order = project.getRepository().createElement("Class", "Order");
        DiagramElement view = project.getDiagramModel().createDiagram("ClassDiagram").createShape("Class");
        view.setModelElement(order);
        view.setFillColor(Color.RED);
        Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");

        new DiagramBuilder(v -> new MemoryLayoutDiagram((MemoryDiagram) v)).placeElementsAt(false, diagram, null,
                new Point(10, 10), new ModelElement3[] { order }, new DiagramElement[] { view }, new JPanel(),
                new NullLayoutListener());

        assertEquals(1, diagram.getElementCount());
        assertSame(order, diagram.getElementAt(0).getModelElement());
        assertEquals(Color.RED, diagram.getElementAt(0).getFillColor());
        assertEquals(Color.RED, view.getFillColor());
    }
}
