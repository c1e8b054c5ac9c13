package app.codegen5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.codemodel.CodeModelOptions;
import app.dummy.DummyTalmeZa;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class SyntaxCheckActionTest {

    /** Each class is checked by the engine between its reset and end of check; the steps fill the progress. */
    @Test
    public void checksEachClassThroughTheEngine() {
        Project2 project = new Project2();
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElement3 a = repository.createElement("Class");
        a.setName("A");
        ModelElement3 b = repository.createElement("Class");
        b.setName("B");

        SyntaxCheckAction check = new SyntaxCheckAction(new DummyTalmeZa(project, new CodeModelOptions()));
        check.checkModels(new ModelElement3[] { a, b });
        check.execute();

        assertTrue(check.hasNoFailures());
        assertEquals(5, check.getMaximum());
        assertEquals(check.getMaximum(), check.getProgress());
        assertTrue(check.isActive());
    }
}
