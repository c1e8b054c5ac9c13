package app.evneren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

import app.model.ModelElement3;
import app.settings2.OptionsRegistry;

public class TreeFilterTest {

    private final String[] saved = OptionsRegistry.getInstance().getProjectTreeOptions().getModelRepositoryFilter();

    /** The filter's types are kept in the shared project tree options: the next test finds them as they were. */
    @After
    public void restoreTheTreeOptions() {
        OptionsRegistry.getInstance().getProjectTreeOptions().setModelRepositoryFilter(saved);
    }

    private static ModelElement3 element(String modelType, String name) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                if ("getModelType".equals(method.getName())) {
                    return modelType;
                }
                if ("getName".equals(method.getName())) {
                    return name;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    /** The model tree hides the listed types, data types and the reserved stereotypes, and saves the list. */
    @Test
    public void hidesListedTypesAndSavesTheList() {
        TreeFilter filter = new TreeFilter();
        filter.setTypes(new String[] { "PERTTask" });
        assertArrayEquals(new String[] { "PERTTask" },
            OptionsRegistry.getInstance().getProjectTreeOptions().getModelRepositoryFilter());
        assertFalse(filter.accepts(element("PERTTask", "t")));
        assertTrue(filter.accepts(element("PERTLane", "l")));
        assertTrue(filter.accepts(element("Attribute", "a")));
        assertFalse(filter.accepts(element("DataType", "int")));
        assertFalse(filter.accepts(element("Stereotype", "requirement")));
        assertFalse(filter.accepts(element("NoSuchType", "x")));
    }
}
