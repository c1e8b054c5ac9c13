package app.undo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;

public class ChildChangeUndoTest {

    /** An element whose properties are kept in a map and whose other calls are logged under its label. */
    private static <T> T element(Class<T> type, String label, List<String> log) {
        return GeneralizationSetUndoTest.element(type, (proxy, method, args) -> {
            log.add(label + "." + method.getName());
            return null;
        });
    }

    @Test
    public void undoRemovesAndDeletesTheChildAndRedoRestoresIt() {
        List<String> log = new ArrayList<>();
        AssociationEnd3 child = element(AssociationEnd3.class, "child", log);
        AssociationEnd3 earlier = element(AssociationEnd3.class, "earlier", log);
        Classifier parent = element(Classifier.class, "parent", log);
        AssociationEnd2 container = element(AssociationEnd2.class, "container", log);
        container.setPreviousParent(earlier);

        ChildChangeUndo undo = new ChildChangeUndo();
        undo.addChildChange(child, parent, container);
        container.setPreviousParent(child);

        undo.apply();
        assertEquals(List.of("parent.removeChild", "child.delete"), log);
        assertSame(earlier, container.getPreviousParent());

        log.clear();
        undo.apply();
        assertEquals(List.of("child.undelete", "parent.addChild"), log);
        assertSame(child, container.getPreviousParent());
    }
}
