package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.project.Project2;

public class MemoryModelRepositoryTest {

    /** A deleted element and its children leave the repository and their parent; undelete brings them back. */
    @Test
    public void deleteTakesElementAndChildrenOutOfFinds() {
        ModelRepository2 repository = new Project2().getRepository();
        ModelElement3 pkg = repository.createElement("Package", "shop");
        ModelElement3 order = pkg.createChild("Class", "Order");
        ModelElement3 other = repository.createElement("Class", "Item");

        order.getParent().delete(null);

        assertEquals(1, repository.getElementCount("Class"));
        assertSame(other, repository.findElementsOfType("Class")[0]);
        assertNull(repository.findById(order.getId()));
        assertNull(repository.findElement("Package", "shop"));
        assertArrayEquals(new ModelElement3[] { other }, repository.getRootElements());

        pkg.undelete(null);

        assertEquals(2, repository.getElementCount("Class"));
        assertSame(order, repository.findModelElement("shop.Order"));
        assertSame(order, pkg.getChildByName("Class", "Order"));
    }

    /** Elements made without being added, such as meta elements, are found only once added. */
    @Test
    public void elementsMadeOnTheirOwnAreHeldOnceAdded() {
        ModelRepository2 repository = new Project2().getRepository();
        ModelElement3 value = repository.createMetaModelElement("ValueSpecification");
        ModelElement3 loose = repository.createElement("Class", "Loose", false);
        assertNull(repository.findById(value.getId()));
        assertNull(repository.findElement("Class", "Loose"));

        ModelElement3 pkg = repository.createElement("Package", "shop");
        pkg.addChild(loose);

        assertSame(loose, repository.findElement("Class", "Loose"));
        assertArrayEquals(new ModelElement3[] { pkg }, repository.getRootElements());
    }
}
