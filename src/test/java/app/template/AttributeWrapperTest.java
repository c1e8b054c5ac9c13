package app.template;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import app.model.ModelElement3;

public class AttributeWrapperTest {

    private static ModelElement3 attribute(final String id) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(), new Class<?>[] {ModelElement3.class},
                (proxy, method, args) -> "getId".equals(method.getName()) ? id : null);
    }

    @Test
    public void aWrapperOfTheSameAttributeIsFoundInAHashSet() {
        Set<AttributeWrapper> set = new HashSet<AttributeWrapper>();
        set.add(new AttributeWrapper(attribute("a1"), false));
        assertTrue(set.contains(new AttributeWrapper(attribute("a1"), false)));
    }
}
