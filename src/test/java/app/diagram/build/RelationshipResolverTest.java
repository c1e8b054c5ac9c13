package app.diagram.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.task.BackgroundTask;

public class RelationshipResolverTest {

    /** A class whose relationships are the lists given: from it (outgoing) and to it (incoming). */
    private static Classifier classifier(String name, List<Object> from, List<Object> to) {
        return (Classifier) Proxy.newProxyInstance(Classifier.class.getClassLoader(), new Class<?>[] { Classifier.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "fromRelationshipIterator": return from.iterator();
                    case "fromRelationshipCount": return from.size();
                    case "toRelationshipIterator": return to.iterator();
                    case "toRelationshipCount": return to.size();
                    case "getModelType": return "Class";
                    case "getName": case "toString": return name;
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
    }

    private static ModelRelationship relationship(String type, Classifier fromEnd, Classifier toEnd) {
        return (ModelRelationship) Proxy.newProxyInstance(ModelRelationship.class.getClassLoader(),
                new Class<?>[] { ModelRelationship.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getModelType": return type;
                    case "getFromModelElement": case "getFromElement": return fromEnd;
                    case "getToModelElement": case "getToElement": return toEnd;
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    @Test
    public void relatedClassesOfTheAskedKindAreGathered() {
        List<Object> orderFrom = new ArrayList<Object>(), orderTo = new ArrayList<Object>();
        List<Object> customerFrom = new ArrayList<Object>(), customerTo = new ArrayList<Object>();
        List<Object> noteFrom = new ArrayList<Object>(), noteTo = new ArrayList<Object>();
        Classifier order = classifier("Order", orderFrom, orderTo);
        Classifier customer = classifier("Customer", customerFrom, customerTo);
        Classifier note = classifier("Note", noteFrom, noteTo);
        ModelRelationship placedBy = relationship("Association", order, customer);
        orderFrom.add(placedBy);
        customerTo.add(placedBy);
        ModelRelationship annotates = relationship("Dependency", order, note);
        orderFrom.add(annotates);
        noteTo.add(annotates);

        RelationshipResolver resolver = new RelationshipResolver(new ModelElement3[] { order },
                new RelationshipCondition[] { new RelationshipCondition("Association", 2) });
        resolver.resolve(new BackgroundTask() {
        });
        RelationshipRegistry resolved = resolver.getResolved();
        assertEquals(2, resolved.getNodeCount());
        assertTrue(resolved.containsNode(customer));
        assertFalse(resolved.containsNode(note));
        assertEquals(1, resolved.getLinkCount());
        assertTrue(resolved.containsLink(placedBy));
    }
}
