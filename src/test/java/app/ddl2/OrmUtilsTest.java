package app.ddl2;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import app.model.Classifier;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.project.Project2;

public class OrmUtilsTest {

	private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

	private void generalize(ModelElement3 general, ModelElement3 specific) {
		Relationship2 relationship = (Relationship2) repository.createElement("Generalization");
		relationship.setFromModelElement((Classifier) general);
		relationship.setToModelElement((Classifier) specific);
	}

	/** The superclasses of a class are its ancestors, not the other subclasses of its parent. */
	@Test
	public void allSuperclassesAreTheAncestors() {
		ModelElement3 root = repository.createElement("Class", "Root");
		ModelElement3 parent = repository.createElement("Class", "Parent");
		ModelElement3 child = repository.createElement("Class", "Child");
		ModelElement3 sibling = repository.createElement("Class", "Sibling");
		generalize(root, parent);
		generalize(parent, child);
		generalize(parent, sibling);

		assertArrayEquals(new ModelElement3[] { parent, root }, OrmUtils.getAllSuperclasses(child));
	}
}
