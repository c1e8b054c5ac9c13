package app.node;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.shape.PoolElement;
import v.bpmn.NoneTrigger;

public class ModelCacheTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    @Test
    public void aStartEventWithANoneTriggerIsTheStartElement() {
        NoneTrigger none = proxy(NoneTrigger.class, (p, method, args) -> null);
        ModelElement3 event = proxy(ModelElement3.class, (p, method, args) ->
            "getModelPropertyAsCompositeMetaModelElement".equals(method.getName()) && "trigger".equals(args[0]) ? none : null);
        Diagram2[] diagram = new Diagram2[1];
        PoolElement start = proxy(PoolElement.class, (p, method, args) -> {
            switch (method.getName()) {
            case "getModelElement": return event;
            case "getId": return "start";
            case "getDiagram": return diagram[0];
            default: return null;
            }
        });
        diagram[0] = proxy(Diagram2.class, (p, method, args) ->
            "getElements".equals(method.getName()) ? new DiagramElement[] { start } : null);

        assertNotNull(new ModelCache(diagram[0]).getStartElement());
    }
}
