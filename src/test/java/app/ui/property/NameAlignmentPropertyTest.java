package app.ui.property;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class NameAlignmentPropertyTest {

    /** A diagram's name alignment chosen in its properties comes back on undo. */
    @Test
    public void undoRestoresTheAlignmentBeforeTheChange() {
        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        UndoManager2 history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        diagram.setNameAlignment(1);

        new NameAlignmentProperty(diagram).setValue("Bottom Right");
        assertEquals(8, diagram.getNameAlignment());
        history.undo();

        assertEquals(1, diagram.getNameAlignment());
    }
}
