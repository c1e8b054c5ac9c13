package app.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.project.Project2;

/** A stereotype applied through the element's "stereotypes" property is seen by its readers. */
public class StereotypePropertyTest {

    @Test
    public void appliedStereotypeIsReadBack() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        PropertyModelElement element = (PropertyModelElement) repository.createElement("Class", "Order");
        ((StereotypeProperty) element.getModelPropertyByName("stereotypes")).addStereotype("entity", repository);
        assertTrue(element.hasStereotype("entity"));
        assertFalse(element.hasStereotype("control"));
    }
}
