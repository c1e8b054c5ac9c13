package app.model;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.project.Project2;

public class DeleteElementChildrenTest {

    /** Deleting an element from the repository lets go of its children too. */
    @Test
    public void childrenLeaveWithTheirParent() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 total = order.createChild("Attribute");
        repository.deleteElement(order);
        assertNull(repository.getModelElementById(total.getId()));
    }
}
