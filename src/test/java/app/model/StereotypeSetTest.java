package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StereotypeSetTest {

    private final List<ModelElement3> inRepository = new ArrayList<ModelElement3>();

    private static ModelElement3 stereotype(String name) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getName":
                    return name;
                case "getId":
                    return name;
                case "getModelType":
                    return "Stereotype";
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    private final ModelRepository2 repository = (ModelRepository2) Proxy.newProxyInstance(
        ModelRepository2.class.getClassLoader(), new Class<?>[] { ModelRepository2.class }, (proxy, method, args) -> {
            String name = (String) args[1];
            if (method.getName().equals("findElement")) {
                return inRepository.stream().filter(s -> s.getName().equals(name)).findFirst().orElse(null);
            }
            if (method.getName().equals("createElement")) {
                ModelElement3 created = stereotype(name);
                inRepository.add(created);
                return created;
            }
            throw new UnsupportedOperationException(method.getName());
        });

    /** A set whose collection is a plain element list, as the model hands a stereotype set out. */
    private static StereotypeSet set() {
        ModelElementList list = new ModelElementList();
        return (StereotypeSet) Proxy.newProxyInstance(StereotypeSet.class.getClassLoader(),
            new Class<?>[] { StereotypeSet.class }, (proxy, method, args) -> method.isDefault()
                ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args)
                : method.invoke(list, args));
    }

    @Test
    public void ensureAppliesTheRepositoryStereotypeOnceAndRemoveTakesItOff() {
        ModelElement3 existing = stereotype("entity");
        inRepository.add(existing);
        StereotypeSet set = set();

        set.ensureHasStereotype("entity", repository);
        set.ensureHasStereotype("entity", repository);
        set.ensureHasStereotype("table", repository);

        assertEquals(2, set.metaModelElementCount());
        assertTrue(set.containsMetaModelElement(existing));
        assertEquals(2, inRepository.size());
        assertTrue(set.hasStereotype("table"));

        set.removeStereotype("entity");
        assertFalse(set.hasStereotype("entity"));
        assertEquals(1, set.metaModelElementCount());
    }
}
