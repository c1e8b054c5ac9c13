package app.mapping.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.mapping4.ClassMapping;
import app.mapping4.MappingFactory;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.PackageElement;
import app.project.Project2;
import app.signature.ClassKind;

public class CodeSyncEngineTest {

	/** A class mapping committed by one round trip is read back from the project's files by the next. */
	@Test
	public void committedMappingIsReadBackByTheNextRoundTrip() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		MappingFactory factory = (MappingFactory) bean(MappingFactory.class);
		ModelXmlCodec codec = new ModelXmlCodec("src");

		CodeSyncEngine first = new CodeSyncEngine(project, factory, codec, "java_codesync");
		ClassMapping mapping = factory.createClass(first);
		mapping.setName("Order");
		mapping.setPath("src/shop/Order.java");
		mapping.setPackageName("shop");
		mapping.setKind(ClassKind.INTERFACE);
		mapping.setModelElement(order);
		first.addClass(mapping);
		first.commit();

		CodeSyncEngine next = new CodeSyncEngine(project, factory, codec, "java_codesync");
		ClassMapping read = next.findMapping((PackageElement) order);
		assertSame(order, read.getModelElement());
		assertEquals("Order", read.getName());
		assertEquals("shop", read.getPackageName());
		assertEquals(ClassKind.INTERFACE, read.getKind());
		assertSame(read, next.findMappings("src/shop/Order.java")[0]);

		next.removeClass(read);
		next.commit();
		assertNull(new CodeSyncEngine(project, factory, codec, "java_codesync").findMapping((PackageElement) order));
	}

	/** A commit whose write of a moved mapping fails keeps the mapping's stored file. */
	@Test
	public void failedWriteKeepsTheStoredFile() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		MappingFactory factory = (MappingFactory) bean(MappingFactory.class);
		CodeSyncEngine engine = new CodeSyncEngine(project, factory, new ModelXmlCodec("src"), "java_codesync");
		ClassMapping mapping = factory.createClass(engine);
		mapping.setName("Order");
		mapping.setKind(ClassKind.INTERFACE);
		mapping.setModelElement(order);
		engine.addClass(mapping);
		engine.commit();
		String oldHref = "java_codesync/" + order.getId() + ".xml";
		assertNotNull(project.getFileStore().getFile(oldHref));

		ModelElement3 moved = project.getRepository().createElement("Class", "Order");
		// a folder where the new file belongs makes its write fail
		project.getFileStore().createFile("java_codesync/" + moved.getId() + ".xml/block");
		mapping.setModelElement(moved);
		engine.updateClass(mapping);
		engine.commit();
		assertNotNull(project.getFileStore().getFile(oldHref));
	}

	/** The mapping kinds are interfaces; this gives each a plain property holder. */
	private static Object bean(Class<?> type) {
		Map<String, Object> values = new HashMap<String, Object>();
		InvocationHandler handler = (proxy, method, args) -> {
			String name = method.getName();
			Class<?> result = method.getReturnType();
			if (method.isDefault()) {
				return InvocationHandler.invokeDefault(proxy, method, args);
			} else if (name.equals("equals")) {
				return proxy == args[0];
			} else if (name.equals("hashCode")) {
				return System.identityHashCode(proxy);
			} else if (name.startsWith("create")) {
				return bean(result);
			} else if (name.startsWith("set") && args.length == 1) {
				values.put(name.substring(3), args[0]);
			} else if (name.startsWith("get") && args == null) {
				Object value = values.get(name.substring(3));
				if (value == null && result.isArray()) {
					value = Array.newInstance(result.getComponentType(), 0);
				} else if (value == null && result.getName().startsWith("app.signature.")) {
					value = result.getDeclaredConstructor().newInstance();
					values.put(name.substring(3), value);
				}
				return value != null ? value : result == int.class ? (Object) 0 : null;
			}
			return result == boolean.class ? (Object) false : null;
		};
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}
}
