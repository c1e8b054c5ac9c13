package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class HasNonEmptyMetaModelTest {

    @Test
    public void aClassifierPassesOnlyWithChildren() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        HasNonEmptyMetaModel condition = new HasNonEmptyMetaModel();
        assertFalse(condition.evaluate(order, repository));
        order.createChild("Attribute", "total");
        assertTrue(condition.evaluate(order, repository));
    }
}
