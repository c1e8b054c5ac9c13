package app.uml.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.Operation;
import com.vp.jaltator.plugin.umlpluginmodel.Parameter;
import com.vp.jaltator.plugin.umlpluginmodel.State;

import app.model.Classifier;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;

public class ProjectModelRepositoryTest {

	/** A model element of the program: its type, id, name, parent, children and properties. */
	public static class Meta {
		final String type, id, name;
		Meta parent;
		final List<ModelElement3> children = new ArrayList<>();
		public final List<ModelElement3> fromEnds = new ArrayList<>();
		public ModelElement3 proxy;
		final Map<String, Object> properties = new HashMap<>();

		public Meta(String type, String id, String name, Class<?>... kinds) {
			this.type = type;
			this.id = id;
			this.name = name;
			List<Class<?>> interfaces = new ArrayList<>(Arrays.asList(kinds));
			interfaces.add(ModelElement3.class);
			proxy = (ModelElement3) Proxy.newProxyInstance(getClass().getClassLoader(),
					interfaces.toArray(new Class[0]), (p, m, args) -> {
						switch (m.getName()) {
						case "getModelType": return type;
						case "getId": return id;
						case "getName": return name;
						case "getParent": return parent == null ? null : parent.proxy;
						case "childIterator":
							List<ModelElement3> of = new ArrayList<>();
							for (ModelElement3 child : children) {
								if (args == null || child.getModelType().equals(args[0])) {
									of.add(child);
								}
							}
							return of.iterator();
						case "getModelPropertyAsString":
							Object value = properties.get(args[0]);
							return value instanceof String ? value : null;
						case "getModelPropertyAsMetaModelElement":
							value = properties.get(args[0]);
							return value instanceof ModelElement3 ? value : null;
						case "getModelPropertyAsMetaModelElementCollection":
							return collection((List) properties.getOrDefault(args[0], new ArrayList<>()));
						case "fromRelationshipEndCount": return fromEnds.size();
						case "getFromRelationshipEndAt": return fromEnds.get((Integer) args[0]);
						case "hashCode": return System.identityHashCode(p);
						case "equals": return p == args[0];
						case "toString": return name;
						default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
						}
					});
		}

		Meta child(Meta child) {
			child.parent = this;
			children.add(child.proxy);
			return child;
		}
	}

	static ModelElementCollection collection(List<ModelElement3> elements) {
		return (ModelElementCollection) Proxy.newProxyInstance(ProjectModelRepositoryTest.class.getClassLoader(),
				new Class[] { ModelElementCollection.class },
				(p, m, args) -> "metaModelElementIterator".equals(m.getName()) ? elements.iterator() : null);
	}

	static ModelRepository2 repository(Meta... elements) {
		List<ModelElement3> all = new ArrayList<>();
		for (Meta meta : elements) {
			all.add(meta.proxy);
		}
		return (ModelRepository2) Proxy.newProxyInstance(ProjectModelRepositoryTest.class.getClassLoader(),
				new Class[] { ModelRepository2.class }, (p, m, args) -> {
					switch (m.getName()) {
					case "toModelElementArray": return all.toArray(new ModelElement3[0]);
					case "modelElementIterator":
						List<ModelElement3> of = new ArrayList<>();
						for (ModelElement3 element : all) {
							if (args == null || element.getModelType().equals(args[0])) {
								of.add(element);
							}
						}
						return of.iterator();
					default: return null;
					}
				});
	}

	final Meta idle = new Meta("State", "1", "Idle");
	final Meta tick = new Meta("InternalTransition", "2", "tick");
	final Meta order = new Meta("Class", "3", "Order", Classifier.class, CompositeElement.class, ModelParent.class);
	final Meta total = order.child(new Meta("Operation", "4", "total", CompositeElement.class, ModelParent.class));
	final Meta rate = total.child(new Meta("Parameter", "5", "rate"));
	final Meta count = order.child(new Meta("Attribute", "6", "count"));
	{
		idle.properties.put("internalTransitions", new ArrayList<>(List.of(tick.proxy)));
		total.properties.put("returnType", "int");
		rate.properties.put("type", "int");
		count.properties.put("type", "int");
	}
	final ProjectModelRepository repository = new ProjectModelRepository(repository(idle, tick, order, total, rate, count));

	@Test
	public void elementsAreLoadedByTypeAndLinkedWhenFirstRead() {
		Iterator states = repository.modelIterator("State");
		State state = (State) states.next();
		assertEquals("Idle", state.getName());
		assertEquals("tick", state.getInternalTransitions()[0].getName());
		assertEquals('x', state.getInternalTransitions()[0].getModelType());
		assertEquals(1, state.getInternalTransitions().length);

		ModelElement clazz = repository.getOrCreateModel(order.proxy);
		ModelElement[] members = clazz.getChildren();
		assertEquals(2, members.length);
		Operation operation = (Operation) members[0];
		assertSame(clazz, operation.getParent());
		assertEquals("int", operation.getReturnType().getTypeAsString());
		Parameter parameter = (Parameter) operation.getChildren()[0];
		assertEquals("rate", parameter.getName());
		// one data type for each type name
		assertSame(operation.getReturnType(), parameter.getDataType());
		assertEquals(1, repository.toDataTypeArray().length);
		// a wrapper for each model element, however often it is reached
		assertSame(operation, repository.getOrCreateElement(total.proxy));
	}

	@Test
	public void theRootModelsAreListedAfterATypedRead() {
		repository.modelIterator("State");
		List<String> names = new ArrayList<>();
		for (Iterator it = repository.modelIterator(); it.hasNext();) {
			names.add(((ModelElement) it.next()).getName());
		}
		assertEquals(Arrays.asList("Idle", "tick", "Order"), names);
	}

	@Test
	public void theLoaderOfTheElementsCodeLinksIt() {
		Operation operation = (Operation) repository.getOrCreateElement(total.proxy);
		operation.setIsPrepared(true);
		repository.prepareModel(operation);
		assertEquals("int", operation.getReturnType().getTypeAsString());
		assertArrayEquals(new ModelElement[] { repository.findModel(rate.proxy) }, operation.getChildren());
		assertSame(repository.findModel(order.proxy), operation.getParent());
	}
}
