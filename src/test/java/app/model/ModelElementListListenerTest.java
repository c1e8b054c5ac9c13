package app.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelElementListListenerTest {

    private static ModelElement3 element(String name) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getName":
                    return name;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return null;
                }
            });
    }

    /**
     * Listeners take the callbacks under other names (elementAdded, onRemoved, structureChanged);
     * each is told of the change under the name it takes, once, and no more after it is removed.
     */
    @Test
    public void listenersAreToldUnderTheNamesTheyTake() {
        final List<String> told = new ArrayList<String>();
        MetaElementCollectionListener byElement = new MetaElementCollectionListener() {
            public void elementAdded(ModelElementCollection c, ModelElement3 e) {
                told.add("added " + e.getName());
            }

            public void structureChanged(ModelElementCollection c) {
                told.add("changed");
            }
        };
        MetaElementCollectionListener byOn = new MetaElementCollectionListener() {
            public void onRemoved(ModelElementCollection c, ModelElement3 e) {
                told.add("removed " + e.getName());
            }
        };
        ModelElementList list = new ModelElementList();
        list.addMetaModelElementCollectionListener(byElement);
        list.addMetaModelElementCollectionListener(byOn);
        ModelElement3 a = element("a");
        ModelElement3 b = element("b");

        list.addMetaModelElement(a);
        list.addMetaModelElement(b);
        list.moveMetaModelElementToIndex(b, 0);
        list.removeMetaModelElementAt(1);
        list.removeMetaModelElementCollectionListener(byElement);
        list.addMetaModelElement(a);

        assertEquals("[added a, added b, changed, removed a]", told.toString());
    }
}
