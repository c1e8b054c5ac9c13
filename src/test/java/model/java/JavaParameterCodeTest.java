package model.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

/** The final flag of a parameter, kept in its Java code detail. */
public class JavaParameterCodeTest {

    @Test
    public void settingFinalCreatesTheDetailAndClearingItKeepsNoneNew() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 operation = repository.createElement("Class", "Order").createChild("Operation", "add");
        ModelElement3 amount = operation.createChild("Parameter", "amount");
        ModelElement3 count = operation.createChild("Parameter", "count");
        JavaParameterCode code = new JavaParameterCode();

        code.setFlag(count, false);
        assertNull(count.getModelPropertyAsCompositeMetaModelElement("prineVio"));

        code.setFlag(amount, true);
        ModelElement3 detail = amount.getModelPropertyAsCompositeMetaModelElement("prineVio");
        assertEquals("JavaParameterCodeDetail", detail.getModelType());
        assertTrue(code.isFlag(amount));
        assertFalse(code.isFlag(count));
    }
}
