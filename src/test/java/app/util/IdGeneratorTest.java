package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.element2.Classifier;

public class IdGeneratorTest {

	@Test
	public void eachNewElementGetsItsOwnGeneratedName() {
		String first = new Classifier(1).getName();
		assertTrue(first, IdGenerator.isId(first));
		assertFalse(first.equals(new Classifier(1).getName()));
	}
}
