package app.undo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;

public class ChildChangeUndoTest {

    /** An element of the given interface that keeps its properties in a map and logs its other calls. */
    @SuppressWarnings("unchecked")
    private static <T> T element(Class<T> type, String label, List<String> log) {
        Map<String, Object> properties = new HashMap<>();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (name.startsWith("getModelPropertyAs")) {
                return properties.get((String) args[0]);
            }
            if (name.startsWith("setModelPropertyAs")) {
                properties.put((String) args[0], args[1]);
                return null;
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("toString")) {
                return label;
            }
            log.add(label + "." + name);
            return null;
        });
    }

    @Test
    public void undoRemovesAndDeletesTheChildAndRedoRestoresIt() {
        List<String> log = new ArrayList<>();
        AssociationEnd3 child = element(AssociationEnd3.class, "child", log);
        AssociationEnd3 earlier = element(AssociationEnd3.class, "earlier", log);
        Classifier parent = element(Classifier.class, "parent", log);
        AssociationEnd2 container = element(AssociationEnd2.class, "container", log);
        container.setPreviousParent(earlier);

        ChildChangeUndo undo = new ChildChangeUndo();
        undo.addChildChange(child, parent, container);
        container.setPreviousParent(child);

        undo.apply();
        assertEquals(List.of("parent.removeChild", "child.delete"), log);
        assertSame(earlier, container.getPreviousParent());

        log.clear();
        undo.apply();
        assertEquals(List.of("child.undelete", "parent.addChild"), log);
        assertSame(child, container.getPreviousParent());
    }
}
