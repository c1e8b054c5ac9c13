package app.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.junit.Test;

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
