package model.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.PackageElement2;

public class HasConstraintsTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** A constraint element that constrains the given elements. */
    private static PackageElement2 constraint(List<ModelElement3> constrained) {
        ModelElementCollection elements = proxy(ModelElementCollection.class, (p, method, args) -> {
            if (method.getName().equals("containsMetaModelElement")) {
                return constrained.contains(args[0]);
            }
            throw new UnsupportedOperationException(method.getName());
        });
        return proxy(PackageElement2.class, (p, method, args) -> {
            if (method.getName().equals("getModelPropertyAsMetaModelElementCollection")
                && "constrainedElements".equals(args[0])) {
                return elements;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    /** Only an element that a constraint of the repository constrains has constraints. */
    @Test
    public void anElementHasConstraintsWhenAConstraintOfTheRepositoryNamesIt() {
        DiagramOwner constrained = proxy(DiagramOwner.class, (p, method, args) -> {
            if (method.getName().equals("equals")) {
                return p == args[0];
            }
            throw new UnsupportedOperationException(method.getName());
        });
        DiagramOwner free = proxy(DiagramOwner.class, (p, method, args) -> {
            if (method.getName().equals("equals")) {
                return p == args[0];
            }
            throw new UnsupportedOperationException(method.getName());
        });
        PackageElement2 constraint = constraint(List.of(constrained));
        ModelRepository2 repository = proxy(ModelRepository2.class, (p, method, args) -> {
            if (method.getName().equals("elementsOfType") && "ConstraintElement".equals(args[0])) {
                return List.of(constraint).iterator();
            }
            throw new UnsupportedOperationException(method.getName());
        });

        assertTrue(new HasConstraints().evaluate(constrained, repository));
        assertFalse(new HasConstraints().evaluate(free, repository));
    }
}
