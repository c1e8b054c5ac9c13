package app.doc.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import v.model.Association2;

public class RelationTripleTest {

    /** A model element of the given type that answers the named methods from the map and nothing else. */
    static <T> T element(Class<T> type, final Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(RelationTripleTest.class.getClassLoader(), new Class[] { type },
                (proxy, m, args) -> {
                    if (answers.containsKey(m.getName())) return answers.get(m.getName());
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    if (m.getName().equals("equals")) return proxy == args[0];
                    if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
                }));
    }

    @Test
    public void associationsWhereTheElementIsTheTargetEndComeFirstThenItsDirectedRelationships() {
        Classifier supplier = element(Classifier.class, Map.of());
        Classifier other = element(Classifier.class, Map.of());
        RelationshipEnd2 fromEnd = element(RelationshipEnd2.class, Map.of("getAttachedElement", other));
        Association2 assoc = element(Association2.class, Map.of("getFrom", fromEnd));
        RelationshipEnd2 toEnd = element(RelationshipEnd2.class, Map.of("getAssociation", assoc));
        Relationship2 dependency = element(Relationship2.class, Map.of("getToModelElement", supplier));
        Classifier subject = element(Classifier.class, Map.of("toRelationshipEndCount", 1, "getToRelationshipEndAt", toEnd,
                "fromRelationshipCount", 1, "getFromRelationshipAt", dependency, "fromRelationshipEndCount", 0, "toRelationshipCount", 0));

        RelationTriple[] triples = RelationTriple.collectTriples(subject);

        assertEquals(2, triples.length);
        assertSame(other, triples[0].getSource());
        assertSame(assoc, triples[0].getRelationship());
        assertSame(dependency, triples[1].getRelationship());
        assertSame(supplier, triples[1].getTarget());
    }
}
