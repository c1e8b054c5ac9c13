package app.relationdelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.dialog.Gui;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.project.Project2;

public class RelationshipDeleterTest {

	/**
	 * An extend that lost its end is offered for deletion and deleted once the user confirms; a
	 * dependency, which may join anything, is left alone, as is a whole extend.
	 */
	@Test
	public void deletesTheRelationshipsThatLostAnEnd() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelRepository2 repository = project.getRepository();
		ModelElement3 order = repository.createElement("UseCase", "Place Order");
		ModelElement3 invoice = repository.createElement("UseCase", "Send Invoice");
		Relationship2 broken = relate(repository, "Extend", order, null);
		Relationship2 whole = relate(repository, "Extend", invoice, order);
		Relationship2 dependency = relate(repository, "Dependency", order, null);

		FutureTask<Integer> run = Gui.start(() -> RelationshipDeleter.confirmAndDelete(project, null, "Invalid"));
		Gui.press(Gui.showing(), "Yes");

		assertEquals(RelationshipDeleter.RESULT_DELETED, (int) run.get(20, TimeUnit.SECONDS));
		List<ModelElement3> left = Arrays.asList(repository.toModelElementArray());
		assertFalse(left.contains(broken));
		assertTrue(left.contains(whole) && left.contains(dependency));
	}

	private static Relationship2 relate(ModelRepository2 repository, String type, ModelElement3 from, ModelElement3 to) {
		Relationship2 relationship = (Relationship2) repository.createElement(type);
		relationship.setFromModelElement((Classifier) from);
		if (to != null) {
			relationship.setToModelElement((Classifier) to);
		}
		return relationship;
	}
}
