package app.classdiagram;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ValueSpecification;
import app.project.Project2;

/** The operation rows of a class shape list the exceptions an operation raises. */
public class OperationCompartmentTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

    @Test
    public void operationLabelListsItsRaisedExceptions() {
        ModelElement3 reader = repository.createElement("Class", "Reader");
        ModelElement3 ioException = repository.createElement("Class", "IOException");
        ModelElement3 read = reader.createChild("Operation", "read");
        ModelElementCollection raised = read.getModelPropertyAsCompositeMetaModelElementCollection("raisedExceptions", true);
        ValueSpecification byElement = (ValueSpecification) repository.createElement("CompositeValueSpecification");
        byElement.setReferencedElement(ioException);
        raised.addMetaModelElement(byElement);
        ValueSpecification byText = (ValueSpecification) repository.createElement("CompositeValueSpecification");
        byText.setValue("TimeoutError");
        raised.addMetaModelElement(byText);

        assertEquals("+read() {exceptions=IOException, TimeoutError}",
                OperationCompartment.appendExceptions(read, true, "+read()"));
        assertEquals("+read()", OperationCompartment.appendExceptions(read, false, "+read()"));
    }
}
