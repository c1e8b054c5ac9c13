package app.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.model.DiagramListener;
import app.project.Project2;
import app.reverse.ElementUpdateTask;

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
     * A type has a group while it has diagrams (the WSDL merge reads no group as no such
     * diagram); listeners hear of each diagram added and removed, and default names skip those
     * taken.
     */
    @Test
    public void groupsFollowTheirDiagrams() {
        DiagramModel2 model = new Project2().getDiagramModel();
        List<String> heard = new ArrayList<>();
        model.addDiagramListener(new DiagramListener() {
            public void diagramAdded(DiagramModel2 source, Diagram2 diagram) {
                heard.add("+" + diagram.getId());
            }

            public void diagramRemoved(DiagramModel2 source, Diagram2 diagram) {
                heard.add("-" + diagram.getId());
            }
        });
        Diagram2 first = diagram("d1", "ClassDiagram1", "ClassDiagram", model);
        Diagram2 second = diagram("d2", "Flow", "ActivityDiagram", model);

        assertTrue(model.addDiagram(first));
        assertFalse(model.addDiagram(first));
        model.addDiagram(second);
        assertEquals("ClassDiagram2", model.createDefaultName("ClassDiagram"));
        assertEquals(1, model.getDiagrams("ClassDiagram").size());

        model.open(first);
        model.removeDiagram(first);

        assertNull(model.getDiagrams("ClassDiagram"));
        assertFalse(model.isOpen(first));
        assertSame(second, ((Diagram3) model.diagramIterator().next()).get(0));
        assertEquals("[+d1, +d2, -d1]", heard.toString());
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
