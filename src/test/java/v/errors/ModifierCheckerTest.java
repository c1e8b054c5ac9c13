package v.errors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

/** A class can't be abstract and final at once; either alone passes. */
public class ModifierCheckerTest {

    @Test
    public void anAbstractFinalClassIsReportedAndAnAbstractOneIsNot() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 shape = repository.createElement("Class", "Shape");
        shape.setModelPropertyAsBoolean("abstract", true);
        ModelElement3 circle = repository.createElement("Class", "Circle");
        circle.setModelPropertyAsBoolean("abstract", true);
        ModelElement3 javaDetail = repository.createElement("JavaClassCodeDetail");
        javaDetail.setModelPropertyAsBoolean("javaFinal", true);
        circle.setModelPropertyAsCompositeMetaModelElement("prineVio", javaDetail);

        assertFalse(ModifierChecker.getInstance().checkAbstractFinal(shape));
        assertTrue(ModifierChecker.getInstance().checkAbstractFinal(circle));
    }
}
