package app.diagram10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;

import app.model.Classifier;
import app.model.Relationship2;
import document.bit.ElementList;

public class RecursiveRelationFilterTest {

	/** An element of the given type that answers the named methods from the map. */
	private static <T> T element(Class<T> type, Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(RecursiveRelationFilterTest.class.getClassLoader(), new Class[] { type },
				(proxy, m, args) -> {
					if (answers.containsKey(m.getName())) return answers.get(m.getName());
					if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
					if (m.getName().equals("equals")) return proxy == args[0];
					if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
					return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
				}));
	}

	/** Without a direction, the classifiers that the parent's own relationships lead to are listed. */
	@Test
	public void withoutDirectionTheOutgoingRelatedClassifierIsListed() {
		Classifier supplier = element(Classifier.class, Map.of("getModelType", "Class"));
		Relationship2 dependency = element(Relationship2.class, Map.of("getModelType", "Dependency",
				"getToModelElement", supplier, "getToElement", supplier));
		Classifier client = element(Classifier.class, Map.of("getModelType", "Class",
				"fromRelationshipCount", 1, "getFromRelationshipAt", dependency, "toRelationshipCount", 0));

		ElementList related = new RecursiveRelationFilter().createElement("Dependency", client);

		assertEquals(1, related.size());
		assertSame(supplier, related.itemAt(0));
	}
}
