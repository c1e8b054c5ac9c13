package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;

public class AnyOfConditionTest {

    /** An element whose string array properties are given; it has no children. */
    private static ModelElement3 element(Map<String, String[]> arrays) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getModelPropertyAsStringArray":
                    return arrays.get(args[0]);
                case "childrenCount":
                    return 0;
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    /** Conditions written as matches and as evaluate answer under either name. */
    @Test
    public void anyConditionHoldingIsEnoughWhicheverNameItIsWrittenUnder() {
        Condition condition = new AnyOfCondition(new HasChildren("Attribute"), new NonEmptyArrayRule("keywords"));

        assertTrue(condition.evaluate(element(Map.of("keywords", new String[] { "fast" })), null));
        assertTrue(condition.matches(element(Map.of("keywords", new String[] { "fast" })), null));
        assertFalse(condition.evaluate(element(Map.of("keywords", new String[0])), null));
        assertFalse(new NeverTrue().matches(element(Map.of()), null));
    }
}
