package app.modelsync3;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import app.model.Classifier;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.OperationElement;
import app.model.Relationship2;
import app.project.Project2;

public class OperationPropagatorTest {

	private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

	private ModelElement3 classWithAbstractArea(String name) {
		ModelElement3 type = repository.createElement("Class", name);
		((OperationElement) type.createChild("Operation", "area")).setAbstract(true);
		return type;
	}

	private void relate(String kind, ModelElement3 general, ModelElement3 specific) {
		Relationship2 relationship = (Relationship2) repository.createElement(kind);
		relationship.setFromModelElement((Classifier) general);
		relationship.setToModelElement((Classifier) specific);
	}

	/** Each operation as "name kind abstract". */
	private List<String> operations(ModelElement3 type) {
		List<String> found = new ArrayList<String>();
		Iterator it = type.childIterator("Operation");
		while (it != null && it.hasNext()) {
			ModelElement3 operation = (ModelElement3) it.next();
			found.add(operation.getName() + " " + operation.getModelPropertyAsString("kind") + " "
					+ operation.getModelPropertyAsBoolean("abstract"));
		}
		return found;
	}

	/** A class that realizes an interface gets the interface's operations, concrete and marked inherited. */
	@Test
	public void aRealizingClassGetsTheInterfacesOperations() {
		ModelElement3 shape = classWithAbstractArea("Shape");
		ModelElement3 square = repository.createElement("Class", "Square");
		relate("Realization", shape, square);

		OperationPropagator.getInstance().propagate(square, null);

		assertEquals(List.of("area inherited false"), operations(square));
	}

	/** From a generalization only the abstract operations the class does not override come down. */
	@Test
	public void aSubclassGetsOnlyTheAbstractOperationsItDoesNotOverride() {
		ModelElement3 shape = classWithAbstractArea("Shape");
		((OperationElement) shape.createChild("Operation", "perimeter")).setAbstract(true);
		shape.createChild("Operation", "describe");
		ModelElement3 square = repository.createElement("Class", "Square");
		square.createChild("Operation", "area");
		relate("Generalization", shape, square);

		OperationPropagator.getInstance().propagate(square, null);

		assertEquals(List.of("area null false", "perimeter inherited false"), operations(square));
	}
}
