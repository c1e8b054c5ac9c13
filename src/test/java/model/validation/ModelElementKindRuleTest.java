package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelElementKindRuleTest {

    /** An element at either end of a transit link matches; an unlinked one does not. */
    @Test
    public void matchesElementsAtEitherEndOfATransitLink() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 source = repository.createElement("Class");
        ModelElement3 target = repository.createElement("Class");
        source.setModelPropertyAsString("transitTo", "a1");
        target.setModelPropertyAsString("transitFrom", "b2");

        ModelElementKindRule rule = new ModelElementKindRule();
        assertTrue(rule.matches(source, null));
        assertTrue(rule.matches(target, null));
        assertFalse(rule.matches(repository.createElement("Class"), null));
    }
}
