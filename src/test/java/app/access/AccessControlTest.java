package app.access;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;

public class AccessControlTest {

    /** An instance of the interface whose boolean and object getters answer from the map. */
    private static <T> T stub(Class<T> type, Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    Object answer = answers.get(method.getName());
                    if (answer == null && method.getReturnType() == boolean.class) {
                        return false;
                    }
                    return answer;
                }));
    }

    @Test
    public void readOnlyOrLockedProjectRefusesChanges() {
        assertTrue(AccessControl.isProjectWritable(new Project2()));
        assertFalse(AccessControl.isProjectWritable(new Project2(true, false)));
        Project2 locked = new Project2();
        locked.setLocked(true);
        assertFalse(AccessControl.canEdit(locked));
        assertTrue(AccessControl.isReadOnly(locked));
    }

    @Test
    public void lockedElementIsRefusedUnlessItAllowsChangesWhileLocked() {
        ModelElement3 free = stub(ModelElement3.class, Map.of());
        ModelElement3 locked = stub(ModelElement3.class, Map.of("isElementLocked", true));
        ModelElement3 open = stub(ModelElement3.class,
                Map.of("isElementLocked", true, "isAllowModifyForLocked", true));
        assertTrue(AccessControl.canModify(free));
        assertFalse(AccessControl.canModify(locked));
        assertTrue(AccessControl.canModify(open));
        assertFalse(AccessControl.canEdit(null));
    }

    @Test
    public void shapeIsRefusedWhenItsElementItsDiagramOrTheDiagramsProjectIs() {
        ModelElement3 locked = stub(ModelElement3.class, Map.of("isElementLocked", true));
        Diagram2 diagram = stub(Diagram2.class, Map.of("getProject", new Project2()));
        Diagram2 readOnly = stub(Diagram2.class, Map.of("isReadOnly", true));
        Diagram2 inReadOnlyProject = stub(Diagram2.class, Map.of("getProject", new Project2(true, false)));

        assertTrue(AccessControl.canEditDiagram(diagram));
        assertTrue(AccessControl.canEditElement(stub(DiagramElement.class, Map.of("getDiagram", diagram))));
        assertFalse(AccessControl.canEditElement(stub(DiagramElement.class, Map.of("getDiagram", readOnly))));
        assertFalse(AccessControl.canEditElement(
                stub(DiagramElement.class, Map.of("getDiagram", inReadOnlyProject))));
        assertFalse(AccessControl.canEditElement(
                stub(DiagramElement.class, Map.of("getDiagram", diagram, "getModelElement", locked))));
    }
}
