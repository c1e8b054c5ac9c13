package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.project.Project2;

public class ValueSpecificationTextTest {

    /** A value given as text is read back as the value string. */
    @Test
    public void textValueIsReadBack() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ValueSpecification2 value = (ValueSpecification2) repository.createElement("ValueSpecification", "v");
        value.setValue("42");
        assertEquals("42", value.getValueString());
    }
}
