package app.generator2;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.AssociationEnd2;
import app.model.Generalization;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.RestOperation;

public class RestGeneratorBaseTest {

    /** An element of the type that answers the named method with the value, and others with none. */
    private static <T> T element(Class<T> type, String method, Object value) {
        InvocationHandler handler = (proxy, m, args) -> {
            if (m.getName().equals(method))
                return value;
            if (m.getName().equals("equals"))
                return proxy == args[0];
            if (m.getName().equals("hashCode"))
                return System.identityHashCode(proxy);
            Class<?> r = m.getReturnType();
            if (r.isArray())
                return Array.newInstance(r.getComponentType(), 0);
            return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }

    /** A class whose supertype is associated with another class: all three are collected. */
    @Test
    public void collectsTheClassesAssociatedWithASupertype() {
        PackageElement vendor = element(PackageElement.class, "getName", "Vendor");
        AssociationEnd2 toVendor = element(AssociationEnd2.class, "getEntity", vendor);
        PackageElement product = element(PackageElement.class, "toToRelationshipEndArray", new RelationshipEnd2[] { toVendor });
        Generalization isProduct = element(Generalization.class, "getTarget", product);
        PackageElement book = element(PackageElement.class, "toToRelationshipArray", new Relationship2[] { isProduct });
        List<PackageElement> collected = new ArrayList<PackageElement>();
        new RestGeneratorBase(new RestOperation[0], new RestOptions(), null) {
            public void generate() {
            }
        }.collectRelated(book, collected);
        assertEquals(3, collected.size());
        assertEquals(vendor, collected.get(2));
    }
}
