package v.modelutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.project.Project2;
import app.uml.DirectedRelationship;

public class UmlModelUtilTest {

    private final List<Relationship2> created = new ArrayList<Relationship2>();

    /** A model element of the given interfaces whose properties are kept in a map by method name. */
    private static Object element(Map<String, Object> state, InvocationHandler more, Class<?>... types) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            String name = method.getName();
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.startsWith("set") && args != null && args.length == 1) {
                state.put("get" + name.substring(3), args[0]);
                return null;
            }
            return more != null ? more.invoke(proxy, method, args) : state.get(name);
        };
        return Proxy.newProxyInstance(UmlModelUtilTest.class.getClassLoader(), types, handler);
    }

    private Classifier classifier(String name, ModelRepository2 repository) {
        Map<String, Object> state = new HashMap<String, Object>();
        state.put("getName", name);
        state.put("getModelType", "Class");
        state.put("getModelRepository", repository);
        return (Classifier) element(state, null, Classifier.class);
    }

    /** A package path asked for twice is made once: the second call finds the top-level package made before. */
    @Test
    public void findPackageFindsTheTopLevelPackageMadeBefore() {
        ModelRepository2 repository = new Project2().getRepository();
        ModelElement3 made = UmlModelUtil.getInstance().findPackage(repository, "shop.model", true);
        assertSame(made, UmlModelUtil.getInstance().findPackage(repository, "shop.model", true));
    }

    /** A generalization found between two classes is used again, not made a second time. */
    @Test
    public void generalizationIsMadeOnceBetweenTwoClasses() {
        ModelRepository2 repository = (ModelRepository2) element(new HashMap<String, Object>(), (proxy, method, args) -> {
            if (method.getName().equals("elementIterator")) {
                return new ArrayList<Object>(created).iterator();
            }
            if (method.getName().equals("createModelElement") && "Generalization".equals(args[0])) {
                Map<String, Object> state = new HashMap<String, Object>();
                state.put("getModelType", "Generalization");
                Relationship2 generalization = (Relationship2) element(state, null, Generalization.class,
                    DirectedRelationship.class);
                created.add(generalization);
                return generalization;
            }
            return null;
        }, ModelRepository2.class);
        Classifier child = classifier("Car", repository);
        Classifier parent = classifier("Vehicle", repository);

        Relationship2 made = UmlModelUtil.getInstance().getOrCreateGeneralization(child, parent);
        assertNotNull(made);
        assertSame(child, made.getFromModelElement());
        assertSame(parent, made.getToModelElement());

        assertSame(made, UmlModelUtil.getInstance().getOrCreateGeneralization(child, parent));
        assertEquals(1, created.size());
    }
}
