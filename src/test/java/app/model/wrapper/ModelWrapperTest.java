package app.model.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.sync.ElementSynch;

public class ModelWrapperTest {

    /** A code element of a model element whose "codeSignature" is given, holding the children. */
    private static ElementSynch code(String modelSignature, String defaultSignature, Map<ElementSynch, String> applied,
            ElementSynch... children) {
        ModelElement3 element = (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> modelSignature);
        return (ElementSynch) Proxy.newProxyInstance(ElementSynch.class.getClassLoader(),
            new Class<?>[] { ElementSynch.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getModelElement":
                    return element;
                case "getDefaultSignature":
                    return defaultSignature;
                case "getChildren":
                    return children;
                case "setSignature":
                    applied.put((ElementSynch) proxy, (String) args[0]);
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    @Test
    public void eachCodeElementTakesItsModelSignatureOrElseItsDefault() {
        Map<ElementSynch, String> applied = new HashMap<ElementSynch, String>();
        ElementSynch run = code("void run()", "void run(int)", applied);
        ElementSynch stop = code("  ", "void stop()", applied);
        ElementSynch type = code(null, "class Task", applied, run, stop);

        ModelWrapper.applyCodeSignatureRecursively(type);

        assertEquals("class Task", applied.get(type));
        assertEquals("void run()", applied.get(run));
        assertEquals("void stop()", applied.get(stop));
    }

    /** A class with no template parameters walks none. */
    @Test
    public void aClassWithoutTemplateParametersHasNoElements() {
        ModelElement3 type = new Project2().getModelFactory().createElement("Class", "Order");
        assertFalse(ClassWrapper.getDefault().getElements(type).hasNext());
    }

    /** The element's stereotype set and its "stereotypes" property are one store. */
    @Test
    public void stereotypesAppliedEitherWayAreSeenBothWays() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 bean = repository.createElement("Class", "Order");
        bean.getStereotypes(true).ensureHasStereotype("Entity Bean", repository);
        assertTrue(ClassWrapper.getDefault().hasStereotype(bean, "Entity Bean"));

        ClassWrapper.getDefault().addStereotype(bean, "Remote");
        assertTrue(bean.getStereotypes(true).hasStereotype("Remote"));
        bean.getStereotypes(true).ensureHasStereotype("Local", repository);
        assertTrue(ClassWrapper.getDefault().hasStereotype(bean, "Local"));
        assertTrue(ClassWrapper.getDefault().hasStereotype(bean, "Remote"));
    }
}
