package app.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.project.Project2;
import app.reverse.ElementUpdateTask;
import app.view.DiagramNode;

public class MemoryDiagramModelTest {

    /** Reverse engineering shows a diagram in the project's diagram model and hides it again. */
    @Test
    public void reverseShowsAndHidesTheDiagram() throws Exception {
        DiagramModel2 model = new Project2().getDiagramModel();
        Diagram2 diagram = diagram("d1", "Main", "ClassDiagram", model);

        SwingUtilities.invokeAndWait(() -> ElementUpdateTask.scheduleAdd(diagram));
        assertTrue(model.isOpen(diagram));
        assertSame(diagram, model.getDiagramById("d1"));

        SwingUtilities.invokeAndWait(() -> ElementUpdateTask.scheduleRemove(diagram));
        assertFalse(model.isOpen(diagram));
    }

    /**
     * The image of a diagram, as the model draws it for the editor and the exporters, shows the
     * diagram's own shapes where they stand, over its background; a connector ending on a shape
     * taken off the diagram goes with it.
     */
    @Test
    public void createImageDrawsTheDiagramsShapes() {
        DiagramModel2 model = new Project2().getDiagramModel();
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        model.addDiagram(diagram);
        DiagramElement shape = diagram.createShape("Class");
        shape.setBounds(20, 30, 60, 40);
        shape.setFillColor(Color.RED);
        DiagramElement other = diagram.createShape("Class");
        other.setBounds(200, 30, 60, 40);
        Connector connector = diagram.createDiagramElement("Association");
        connector.setFrom((DiagramNode) shape);
        connector.setTo((DiagramNode) other);
        DiagramImageRequest request = new DiagramImageRequest();
        request.diagram = diagram;

        BufferedImage image = (BufferedImage) model.createImage(request);
        assertEquals(261, image.getWidth());
        assertEquals(Color.RED.getRGB(), image.getRGB(50, 60));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 10));

        ((MemoryDiagramElement) other).setRemoved(true);
        assertEquals(0, diagram.getConnectors().length);
        assertEquals(81, ((BufferedImage) model.createImage(request)).getWidth());
    }

    private static Diagram2 diagram(String id, String name, String type, DiagramModel2 model) {
        return (Diagram2) Proxy.newProxyInstance(Diagram2.class.getClassLoader(), new Class<?>[] { Diagram2.class },
                (p, m, a) -> {
                    switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    case "getId": return id;
                    case "getName": return name;
                    case "getDiagramType": return type;
                    case "getDiagramModel": return model;
                    default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }
}
