package app.template;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import app.model.Operation;

public class OperationWrapperTest {

    private static Operation operation(final String id) {
        return (Operation) Proxy.newProxyInstance(Operation.class.getClassLoader(), new Class<?>[] {Operation.class},
                (proxy, method, args) -> "getId".equals(method.getName()) ? id : null);
    }

    @Test
    public void aWrapperOfTheSameOperationIsFoundInAHashSet() {
        Set<OperationWrapper> set = new HashSet<OperationWrapper>();
        set.add(new OperationWrapper(operation("op1"), false));
        assertTrue(set.contains(new OperationWrapper(operation("op1"), false)));
    }
}
