package com.vp.instantgenerator.templatecodemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import app.model.ModelElement3;

public class TemplateModelFactoryTest {

	/** A model element with an id and a name, a mirror when it has a source. */
	private static ModelElement3 element(final String id, final String name, final ModelElement3 mirrorSource) {
		return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
				new Class[] { ModelElement3.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getId": return id;
					case "getName": return name;
					case "isMirrorModeElement": return mirrorSource != null;
					case "getMirrorSource": return mirrorSource;
					case "hashCode": return System.identityHashCode(proxy);
					case "equals": return proxy == args[0];
					default: return null;
					}
				});
	}

	private static class Clazz extends TemplateClass {
		Clazz(TemplateModelFactory factory, String id, String name) {
			super(factory, null, id, name);
		}
	}

	/** Builds a class of each element; an element named like a class built before merges into it. */
	private static class Factory extends TemplateModelFactory {
		final List<ITemplateObject> built = new ArrayList<>();

		protected ITemplateObject createObject(ModelElement3 element) {
			if (element.getName().startsWith("skip")) {
				return null;
			}
			Clazz clazz = new Clazz(this, element.getId(), element.getName());
			built.add(clazz);
			return clazz;
		}

		protected ITemplateObject findMergeTarget(ModelElement3 element) {
			for (ITemplateObject object : built) {
				if (object.getName().equals(element.getName())) {
					return object;
				}
			}
			return null;
		}

		public TemplateModelConverter getModelConverter() {
			return null;
		}
	}

	private static class Recorder implements IFactoryListener {
		final List<String> events = new ArrayList<>();

		public void constructed(ITemplateObject object) { events.add("constructed " + object.getName()); }
		public void performed(ITemplateObject object) { events.add("performed " + object.getName()); }
		public void generated(ITemplateObject object) { events.add("generated " + object.getName()); }
		public void warningOccurred(String message, Object source, Throwable cause) { }
		public void errorOccurred(String message, Object source, Throwable cause) { }
	}

	@Test
	public void mirrorsAndMergedElementsAreCountedOnTheObjectTheyFoldInto() {
		Factory factory = new Factory();
		Recorder recorder = new Recorder();
		factory.addFactoryListener(recorder);
		ModelElement3 order = element("1", "Order", null);
		factory.prepareConstruct(new ModelElement3[] { order });

		ITemplateObject built = factory.construct(order);
		assertSame(built, factory.construct(order));
		assertSame(built, factory.construct(element("2", "Order-mirror", order)));
		assertSame(built, factory.construct(element("3", "Order-mirror", order)));
		assertSame(built, factory.construct(element("4", "Order", null)));
		assertNull(factory.construct(element("5", "skipped", null)));

		assertEquals(2, factory.getMirrorCount(built));
		assertEquals(1, factory.getMergeCount(built));
		assertEquals(List.of("constructed Order"), recorder.events);
		assertTrue(factory.hasId(built));
		assertFalse(factory.hasId(new Clazz(factory, "9", "MadeUp")));
		// an object with the id of a built one but not built itself has no id of this run
		assertFalse(factory.hasId(new Clazz(factory, "1", "Order")));

		factory.prepareConstruct(new ModelElement3[0]);
		assertFalse(factory.hasId(built));
		assertEquals(0, factory.getMirrorCount(built));
	}

	@Test
	public void generatedIsReportedOnceAndCancellingStopsTheNextStep() {
		Factory factory = new Factory();
		Recorder recorder = new Recorder();
		factory.addFactoryListener(recorder);
		factory.addFactoryListener(recorder);
		ITemplateObject built = factory.construct(element("1", "Order", null));
		built.perform(new HashMap());
		built.generate(new HashMap());
		built.generate(new HashMap());
		assertEquals(List.of("constructed Order", "performed Order", "generated Order"), recorder.events);

		factory.setCanceled(true);
		try {
			built.generate(new HashMap());
			fail("a cancelled factory's objects stop");
		} catch (CanceledException expected) {
		}
		try {
			factory.construct(element("2", "Customer", null));
			fail("a cancelled factory stops");
		} catch (CanceledException expected) {
		}
		assertEquals(3, recorder.events.size());
	}
}
