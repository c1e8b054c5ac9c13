package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import app.model.ModelElement3;
import app.project.Project2;
import app.undo.ChangeEvent2;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class CommandRunnerTest {

    private UndoManager2 history;

    @Before
    public void setUp() {
        // A host that holds no thread: every method answers false or null.
        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(),
                new Class<?>[] { UndoHost.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
    }

    @Test
    public void aCommandIsOneUndoStepAfterWhichTheTableSelectsAgain() {
        Project2 project = new Project2();
        List<String> restored = new ArrayList<String>();
        SelectionTarget table = (selection, undone) -> restored.add((undone ? "undo " : "redo ") + selection);
        CommandRunner<Object> runner = new CommandRunner<Object>();

        CommandHandle handle = runner.begin(project, new TableRowsCallback(table, "row 1"));
        ModelElement3 element = project.getModelFactory().createElement("Requirement", "R1");
        history.remember(new ChangeEvent2(element, true));
        handle.close();
        handle.close();

        assertEquals(1, history.undoCount());
        history.undo();
        assertTrue(element.isDeleted());
        assertEquals(List.of("undo row 1"), restored);
        history.redo();
        assertFalse(element.isDeleted());
        assertEquals(List.of("undo row 1", "redo row 1"), restored);
    }
}
