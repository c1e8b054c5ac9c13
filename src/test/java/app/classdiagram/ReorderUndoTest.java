package app.classdiagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.project.Project2;
import app.undo.UndoRename;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import model.children.ChildrenSynchronizer;

/** Reordering a class shape's attributes is one undo step that puts back the order and the sort. */
public class ReorderUndoTest {

    @Test
    public void undoOfAReorderRestoresTheAttributesOrderAndSort() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 id = order.createChild("Attribute", "id");
        ModelElement3 total = order.createChild("Attribute", "total");
        ModelElement3 date = order.createChild("Attribute", "date");
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        diagram.setSortMode(1);
        AttributeCompartment attributes = new AttributeCompartment(null);
        attributes.setDiagram(diagram);

        // what reorderMembers records before it reorders
        ChildrenSynchronizer sync = new ChildrenSynchronizer(attributes);
        sync.setSavedIndex(attributes.getReorderScope());
        attributes.clearState();
        attributes.initReorder(order, sync);
        UndoItem step = new UndoManager2().createAction(sync);
        ((UndoRename) step).setLabel("Reorder Attribute(s)");
        ModelElementList moved = new ModelElementList();
        moved.addMetaModelElement(date);
        moved.addMetaModelElement(id);
        moved.addMetaModelElement(total);
        order.reorderChildren(moved);

        step.undo();
        assertEquals(List.of(id, total, date), attributesOf(order));
        assertEquals(1, diagram.getSortMode());
        assertEquals("Reorder Attribute(s)", step.getDisplayName());
        step.redo();
        assertEquals(List.of(date, id, total), attributesOf(order));
        assertEquals(0, diagram.getSortMode());
        assertSame(sync, step);
    }

    private static List<Object> attributesOf(ModelElement3 owner) {
        List<Object> found = new ArrayList<Object>();
        for (Iterator it = owner.childIterator("Attribute"); it.hasNext();) {
            found.add(it.next());
        }
        return found;
    }
}
