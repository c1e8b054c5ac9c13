package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import app.diff.ChangeState;
import app.diff.DetailItem;
import app.model.ModelDefinition;

/**
 * Comparing two definitions of one element.
 */
public class ModelDiffMergerTest {

	/** An element whose model type changed reports the two model types, not its names. */
	@Test
	public void modelTypeChangeCarriesTheModelTypes() {
		ModelDefinition before = new ModelDefinition();
		before.setName("Order");
		before.setType("Class");
		ModelDefinition after = new ModelDefinition();
		after.setName("Orders");
		after.setType("Interface");
		DetailItem item = new DetailItem("e1");

		new ModelDiffMerger().compareDefinitions(item, before, after, 'a', false);

		ChangeState modelType = null;
		for (ChangeState state : item.getChanges()) {
			if ("modelType".equals(state.getName())) {
				modelType = state;
			}
		}
		assertNotNull(modelType);
		assertEquals(new HashSet<Object>(Arrays.asList("Class", "Interface")),
				new HashSet<Object>(Arrays.asList(modelType.getOldValue(), modelType.getNewValue())));
	}
}
