package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.diagram.Diagram2;

public class ModelRegistryTest {

    @Test
    public void aRegisteredTypeCreatesANewObjectEachTimeAndAnUnknownOneNull() {
        ModelRegistry registry = new ModelRegistry();
        registry.register("Note", StringBuilder::new);
        Object first = registry.createShape("Note");
        Object second = registry.find("Note");
        assertEquals(StringBuilder.class, first.getClass());
        assertNotSame(first, second);
        assertNull(registry.create("GenericConnector"));
        assertNull(registry.createElement("Class"));
    }

    @Test
    public void aLaterRegistrationReplacesTheFactory() {
        ModelRegistry registry = new ModelRegistry();
        registry.register("Note", StringBuilder::new);
        registry.register("Note", ArrayList::new);
        assertEquals(ArrayList.class, registry.create("Note").getClass());
    }

    @Test
    public void aDiagramCreatedWithAnIdTakesIt() {
        List<String> ids = new ArrayList<String>();
        ModelRegistry registry = new ModelRegistry();
        registry.register("StateDiagram", () -> Proxy.newProxyInstance(Diagram2.class.getClassLoader(),
                new Class<?>[] { Diagram2.class }, (proxy, method, args) -> {
                    if (method.getName().equals("setId")) {
                        ids.add((String) args[0]);
                    }
                    return null;
                }));
        registry.createDiagram("StateDiagram", "d-7");
        assertEquals(1, ids.size());
        assertEquals("d-7", ids.get(0));
        assertNull(registry.createDiagram("ClassDiagram", "d-8"));
    }
}
