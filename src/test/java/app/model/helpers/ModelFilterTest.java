package app.model.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement3;

public class ModelFilterTest {

    private static ModelElement3 element(String modelType) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                if ("getModelType".equals(method.getName())) {
                    return modelType;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    /** Only elements whose type has a specification pane are offered to the property panel. */
    @Test
    public void elementsWithASpecificationPaneAreAccepted() {
        ModelFilter filter = ModelFilter.getInstance();
        assertTrue(filter.acceptsModel(element("PERTTask")));
        assertTrue(filter.acceptsModel(element("ORMQualifier")));
        assertFalse(filter.acceptsModel(element("NoSuchType")));
        assertFalse(filter.isNotExcludedModel(element("ORMClassDetail")));
    }
}
