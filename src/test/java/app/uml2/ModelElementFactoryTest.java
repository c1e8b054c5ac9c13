package app.uml2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.Classifier;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.uml.view.ProjectModelRepositoryTest.Meta;
import v.model.Association2;

public class ModelElementFactoryTest {

	private final ModelElementFactory factory = new ModelElementFactory();

	private char code(Meta meta) {
		return factory.createElement(meta.proxy).getModelType();
	}

	@Test
	public void objectsAndActorsTakeTheirKindFromTheirEnds() {
		Meta object = new Meta("Object", "1", "o", Classifier.class);
		assertEquals('q', code(object));
		object.fromEnds.add(new Meta("AssociationEnd", "2", "e", RelationshipEnd2.class).proxy);
		assertEquals('k', code(object));

		Meta actor = new Meta("Actor", "3", "a", Classifier.class);
		actor.fromEnds.add(new Meta("AssociationEnd", "4", "e", RelationshipEnd2.class).proxy);
		assertEquals('i', code(actor));
		actor.fromEnds.add(new Meta("CollaborationLinkEnd", "5", "e", RelationshipEnd2.class).proxy);
		assertEquals('y', code(actor));
	}

	@Test
	public void unmappedTypesFallBackByKindAndKeepTheirTypeName() {
		assertEquals('c', code(new Meta("Association", "1", "a", Association2.class)));
		assertEquals('d', code(new Meta("AssociationEnd", "2", "e", RelationshipEnd2.class)));
		assertEquals('b', code(new Meta("Generalization", "3", "g", Relationship2.class)));
		assertEquals('a', code(new Meta("Package", "4", "p")));
		assertEquals('w', code(new Meta("State", "5", "s")));
		assertEquals("Generalization", factory.createElement(new Meta("Generalization", "6", "g", Relationship2.class).proxy).getType());
	}
}
