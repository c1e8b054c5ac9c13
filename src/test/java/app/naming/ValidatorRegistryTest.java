package app.naming;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ValidatorRegistryTest {

	@Test
	public void anAttributeOfAJavaProjectGetsAnEmptyList() {
		MemoryModelRepository repository = new MemoryModelRepository(new Project2());
		ModelElement3 attribute = repository.createElement("Attribute", "name");

		assertTrue(new ValidatorRegistry().validate(attribute, null).isEmpty());
	}
}
