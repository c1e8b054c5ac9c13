package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.Stereotype2;
import app.model.StereotypeDefinition;

public class TaggedValueDefinedRuleTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** A stereotype whose tagged value definition element holds the given number of definitions. */
    private static Stereotype2 stereotype(Integer definitions) {
        StereotypeDefinition definition = definitions == null ? null
            : proxy(StereotypeDefinition.class, (p, method, args) -> {
                if (method.getName().equals("childrenCount") && "TaggedValueDefinition".equals(args[0])) {
                    return definitions;
                }
                throw new UnsupportedOperationException(method.getName());
            });
        return proxy(Stereotype2.class, (p, method, args) -> {
            if (method.getName().equals("getTaggedValueDefinitions")) {
                return definition;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /** A stereotype has tagged values defined only when its definition element holds one. */
    @Test
    public void aStereotypeMatchesOnlyWhenItsDefinitionHoldsATaggedValueDefinition() {
        TaggedValueDefinedRule rule = new TaggedValueDefinedRule();
        assertTrue(rule.matches(stereotype(2), null));
        assertFalse(rule.matches(stereotype(0), null));
        assertFalse(rule.matches(stereotype(null), null));
    }
}
