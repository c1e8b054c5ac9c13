package v.conflict;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ConflictCheckerTest {

    @Test
    public void aGetterClashesOnlyWithAnOperationOfTheSameNameAndType() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order", true);
        ModelElement3 getter = repository.createElement("Operation", "getTotal", true);
        getter.setModelPropertyAsString("returnType", "int");
        order.addChild(getter);
        ConflictChecker checker = new ConflictChecker(repository, null);

        assertFalse(checker.canAddGetter(null, "Order", "total", "int", "getTotal", null));
        assertTrue(checker.canAddGetter(null, "Order", "total", "long", "getTotal", null));
        assertTrue(checker.canAddGetter(null, "Order", "total", "int", "getSum", null));
    }

    @Test
    public void aSetterClashesWithAnOperationWhoseParameterTypeHasAModifier() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order", true);
        ModelElement3 setter = repository.createElement("Operation", "setItems", true);
        ModelElement3 parameter = repository.createElement("Parameter", "items", true);
        parameter.setModelPropertyAsString("type", "int");
        parameter.setModelPropertyAsString("typeModifier", "[]");
        setter.addChild(parameter);
        order.addChild(setter);
        ConflictChecker checker = new ConflictChecker(repository, null);

        assertFalse(checker.canAddSetter(null, "Order", "items", "int[]", "setItems", null));
    }
}
