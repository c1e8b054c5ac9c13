package app.duplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class ModelCopierTest {

    /**
     * Duplicate to Current Project: the class and its attribute are copied into the other
     * project, the copy is found as the original's duplicate, and a reference between two
     * duplicated elements points at the copy once the references are applied.
     */
    @Test
    public void duplicatesIntoTheCurrentProjectAndPointsReferencesAtTheCopies() {
        ModelRepository2 linked = new Project2().getModelRepository();
        ModelElement3 order = linked.createElement("Class", "Order");
        ModelElement3 line = linked.createElement("Class", "OrderLine");
        ModelElement3 total = order.createChild("Attribute", "total");
        line.setModelPropertyAsMetaModelElement("owner", order);

        ModelRepository2 current = new Project2().getModelRepository();
        Hashtable table = new Hashtable();
        ModelElement3 orderCopy = ModelCopier.duplicate(order, current, table);
        ModelElement3 lineCopy = ModelCopier.duplicate(line, current, table);
        ModelCopier.applyReferences(table);

        assertEquals("Order", orderCopy.getName());
        assertSame(current, orderCopy.getModelRepository());
        assertEquals("total", orderCopy.toChildrenArray()[0].getName());
        assertNotSame(total, orderCopy.toChildrenArray()[0]);
        assertSame(orderCopy, lineCopy.getModelPropertyAsMetaModelElement("owner"));
        assertArrayEquals(new ModelElement3[] { orderCopy }, ModelCopier.findDuplicates(order, current));
        assertEquals(0, ModelCopier.findDuplicates(line, linked).length);
    }

    /** An element whose ancestor is also selected is not copied a second time. */
    @Test
    public void collectRootsDropsElementsUnderASelectedAncestor() {
        ModelRepository2 repository = new Project2().getModelRepository();
        ModelElement3 pkg = repository.createElement("Package", "shop");
        ModelElement3 cls = pkg.createChild("Class", "Order");
        ModelElement3 other = repository.createElement("Class", "Invoice");

        assertArrayEquals(new ModelElement3[] { pkg, other },
                ModelCopier.collectRoots(new ModelElement3[] { pkg, cls, other }));
    }
}
