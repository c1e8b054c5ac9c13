package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.ModelElement3;

public class ModelDispatcherTest {

    private static ModelElement3 element(String modelType) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                if (method.getName().equals("getModelType")) {
                    return modelType;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    @Test
    public void routesByModelTypeAndPassesTheArgument() {
        List<Object> seen = new ArrayList<>();
        ModelDispatcher dispatcher = new ModelDispatcher() {
            protected ModelHandler findHandler(String modelType) {
                if (!"Class".equals(modelType)) {
                    return null;
                }
                return (model, from, arg) -> seen.add(arg) && from == this;
            }
        };

        assertTrue(dispatcher.dispatch(element("Class"), "x"));
        assertFalse(dispatcher.dispatch(element("Package"), "y"));
        assertFalse(dispatcher.dispatch(null, "z"));
        assertEquals(List.of("x"), seen);
    }
}
