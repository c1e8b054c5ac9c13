package app.model.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.model18.Attribute2;
import app.model18.ClassDeclaration;

/**
 * The code model that the factory makes finds a class's fields and inner classes by the full name
 * of their mappings: a field by its name, an inner class by its name with its enclosing classes.
 */
public class AbstractClassTest {

    /** A mapping whose answers are in the map, by method name; default methods run as written. */
    private static <T> T mapping(Class<T> type, Map<String, Object> answers) {
        InvocationHandler handler = (proxy, method, args) -> method.isDefault()
            ? InvocationHandler.invokeDefault(proxy, method, args)
            : answers.get(method.getName());
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }

    @Test
    public void findsFieldsAndInnerClassesByTheirMappings() {
        ModelFactoryImpl factory = new ModelFactoryImpl();
        AbstractClass outer = (AbstractClass) factory.createClass();
        outer.setName("Outer");
        ClassDeclaration inner = factory.createClass();
        inner.setName("Inner");
        ((AbstractClass) inner).setEnclosingName("Outer");
        outer.addInnerClass(inner);
        Attribute2 count = factory.createField();
        count.setName("count");
        outer.addField(count);

        ClassMapping outerMapping = mapping(ClassMapping.class, Map.of("getName", "Outer"));
        assertSame(inner, outer.findInnerClass(
            mapping(ClassMapping.class, Map.of("getName", "Inner", "getParent", outerMapping))));
        assertNull(outer.findInnerClass(mapping(ClassMapping.class, Map.of("getName", "Inner"))));
        assertSame(count, outer.findField(mapping(AttributeMapping.class, Map.of("getName", "count"))));
        assertNull(outer.findField(mapping(AttributeMapping.class, Map.of("getName", "total"))));
    }
}
