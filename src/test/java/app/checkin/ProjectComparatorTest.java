package app.checkin;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The team work compare takes a model type's schema from the model registry: a class, whose
 * schema class the application does not hold, has the plain schema (matched by name and owner),
 * so a class of the same name under another owner is not taken for the same element.
 */
public class ProjectComparatorTest {

	@Test
	public void aClassIsMatchedByNameAndOwner() {
		assertFalse(new ProjectComparator().isEquivalentType("Class"));
	}
}
