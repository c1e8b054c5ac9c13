package app.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.naming.AccessPolicy;
import app.project.Project2;

public class ModelElementColumnTest {

	/** The ID column of a search finds an element by the user ID it was given. */
	@Test
	public void idColumnMatchesTheUserId() {
		MemoryModelRepository repository = new MemoryModelRepository(new Project2());
		ModelElement3 requirement = repository.createElement("Requirement", "Login");
		AccessPolicy.setAccess(requirement, "REQ-7", true);
		ModelElementColumn column = new ModelElementColumn(false, "ID");

		assertTrue(column.matches(Pattern.compile("REQ-7"), "REQ-7", requirement, 0));
		assertFalse(column.matches(Pattern.compile("REQ-8"), "REQ-8", requirement, 0));
	}
}
