package com.vp.jaltator.plugin.umlpluginmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ModelRepositoryTest {

	private static ModelElementImpl element(ModelElementImpl element, String id, String type, String name) {
		element.r_setID(id);
		element.r_setType(type);
		element.r_setName(name);
		return element;
	}

	@Test
	public void holdsFindsByIdOrTypeAndRemovesElements() {
		ModelRepository repository = new ModelRepository();
		ModelElement state = element(new StateImpl(), "1", "State", "Idle");
		ModelElement attribute = element(new AttributeImpl(), "2", "Attribute", "count");
		ModelElement other = element(new StateImpl(), "3", "State", "Busy");
		repository.r_addModel(state);
		repository.r_addModel(attribute);
		repository.r_addModel(state);
		repository.r_addModel(other);

		assertEquals(3, repository.modelCount());
		assertEquals(2, repository.modelCount("State"));
		assertSame(other, repository.getModelAt("State", 1));
		assertArrayEquals(new ModelElement[] { attribute }, repository.toModelArray("Attribute"));
		assertSame(attribute, repository.findModelByID("2"));
		assertSame(repository, attribute.getModelRepository());

		assertTrue(repository.r_removeModel(attribute));
		assertFalse(repository.r_removeModel(attribute));
		assertNull(repository.findModelByID("2"));
		assertNull(attribute.getModelRepository());
		assertEquals(0, repository.modelCount("Attribute"));
	}

	@Test
	public void elementsArePreparedOnceWhenFirstReadAndLinksSetBothSides() {
		final List<ModelElement> prepared = new ArrayList<>();
		ModelRepository repository = new ModelRepository() {
			public void prepareElement(ModelElement element) {
				prepared.add(element);
				((StateImpl) element).r_addInternalTransition(new InternalTransitionImpl());
			}
		};
		StateImpl state = (StateImpl) element(new StateImpl(), "1", "State", "Idle");
		repository.r_addModel(state);
		assertEquals(1, state.getInternalTransitions().length);
		assertEquals(1, state.getInternalTransitions().length);
		assertEquals(1, prepared.size());

		ModelElementImpl parent = element(new ClassImpl(), "2", "Class", "Order");
		ModelElementImpl target = element(new ClassImpl(), "3", "Class", "Item");
		SimpleRelationshipImpl generalization = new SimpleRelationshipImpl();
		parent.r_addChild(state);
		parent.r_addChild(state);
		parent.r_addFromRelationship(generalization);
		target.r_addToRelationship(generalization);
		assertSame(parent, state.getParent());
		assertEquals(1, parent.childCount());
		assertSame(parent, generalization.getFrom());
		assertSame(target, generalization.getTo());
		assertEquals('w', state.getModelType());
	}
}
