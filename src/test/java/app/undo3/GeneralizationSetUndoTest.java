package app.undo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.model.Generalization;
import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;
import app.model.ModelElement3;
import app.model.ModelElementList;

public class GeneralizationSetUndoTest {

    /** An element of the given interface whose properties are kept in a map. */
    private static <T> T element(Class<T> type) {
        return element(type, null);
    }

    /** The same, with the calls it does not answer itself handed to others (when given). */
    @SuppressWarnings("unchecked")
    static <T> T element(Class<T> type, InvocationHandler others) {
        Map<String, Object> properties = new HashMap<>();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (name.startsWith("getModelPropertyAs")) {
                Object value = properties.get((String) args[0]);
                return value == null && method.getReturnType() == boolean.class ? Boolean.FALSE : value;
            }
            if (name.startsWith("setModelPropertyAs")) {
                properties.put((String) args[0], args[1]);
                return null;
            }
            switch (name) {
            case "getNickname":
                return properties.get("nickname");
            case "setNickname":
                properties.put("nickname", args[0]);
                return null;
            case "getContainer":
                return properties.get("container");
            case "setContainer":
                properties.put("container", args[0]);
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                if (others != null) {
                    return others.invoke(proxy, method, args);
                }
                throw new UnsupportedOperationException(name);
            }
        });
    }

    private static MetaModelElementContainer container() {
        ModelElementList list = new ModelElementList();
        return (MetaModelElementContainer) Proxy.newProxyInstance(MetaModelElementContainer.class.getClassLoader(),
            new Class<?>[] { MetaModelElementContainer.class }, (proxy, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(proxy, method, args)
                : method.invoke(list, args));
    }

    @Test
    public void undoRestoresTheSetsPropertiesAndRedoTheEdit() {
        GeneralizationSet set = element(GeneralizationSet.class);
        ModelElement3 owner = element(ModelElement3.class);
        set.setDisjoint(true);
        set.setNickname("before");
        set.setOwner(owner);

        ModelChangeBatch batch = new ModelChangeBatch();
        batch.addPropertyRestore(set);
        batch.prepare();
        set.setDisjoint(false);
        set.setComplete(true);
        set.setNickname("after");
        set.setOwner(null);

        batch.undo();
        assertTrue(set.isDisjoint());
        assertFalse(set.isCovering());
        assertEquals("before", set.getNickname());
        assertSame(owner, set.getOwner());

        batch.redo();
        assertFalse(set.isDisjoint());
        assertTrue(set.isComplete());
        assertEquals("after", set.getNickname());
        assertEquals(null, set.getOwner());
    }

    @Test
    public void undoMovesAGeneralizationBackToItsFormerSet() {
        MetaModelElementContainer former = container();
        MetaModelElementContainer chosen = container();
        Generalization generalization = element(Generalization.class);
        former.addGeneralization(generalization);

        LinkBatchUndo move = new LinkBatchUndo();
        move.addLink(former, chosen, generalization);
        move.prepare();
        former.removeMetaModelElement(generalization);
        chosen.addGeneralization(generalization);

        move.undo();
        assertTrue(former.containsMetaModelElement(generalization));
        assertTrue(chosen.isMetaModelElementEmpty());
        move.redo();
        assertTrue(former.isMetaModelElementEmpty());
        assertTrue(chosen.containsMetaModelElement(generalization));
    }

    @Test
    public void reconnectSwapsTheSetsContainer() {
        GeneralizationSet set = element(GeneralizationSet.class);
        MetaModelElementContainer before = container();
        MetaModelElementContainer after = container();
        set.setContainer(after);

        ModelChangeBatch batch = new ModelChangeBatch();
        batch.addReconnect(set, before);
        batch.prepare();
        batch.undo();
        assertSame(before, set.getContainer());
        batch.redo();
        assertSame(after, set.getContainer());
    }
}
