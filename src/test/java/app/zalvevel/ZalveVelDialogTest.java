package app.zalvevel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.diagram.build.RelationshipCondition;

public class ZalveVelDialogTest {

	/** The choices of the form diagram dialog become the relationship conditions the diagram builder follows. */
	@Test
	public void choicesBecomeRelationshipConditions() {
		ZalveVelDialog dialog = new ZalveVelDialog();
		dialog.setSubclassesSelected(true);
		dialog.setDependencySuppliersSelected(true);
		dialog.setResidentsSelected(true);
		dialog.setResidentLevel(-1, 2);
		RelationshipCondition[] conditions = dialog.getSelectedRelationships();
		assertEquals(3, conditions.length);
		assertEquals("Generalization", conditions[0].getType());
		assertEquals(2, conditions[0].getKind());
		// dependency suppliers are followed in the direction opposite to generalization's
		assertEquals("Dependency", conditions[1].getType());
		assertEquals(2, conditions[1].getKind());
		assertEquals(RelationshipCondition.MODEL_TYPE_CONTAINMENT, conditions[2].getType());
		assertEquals(-1, conditions[2].getMinCount());
		assertEquals(2, conditions[2].getMaxCount());
	}

	/** A choice switched off is left out though it stays checked. */
	@Test
	public void disabledChoiceIsLeftOut() {
		ZalveVelDialog dialog = new ZalveVelDialog();
		dialog.setSuperclassesSelected(true);
		dialog.setSuperclassesEnabled(false);
		assertEquals(0, dialog.getSelectedRelationships().length);
	}
}
