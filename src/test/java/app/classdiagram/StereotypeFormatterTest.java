package app.classdiagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.project.Project2;

public class StereotypeFormatterTest {

	/**
	 * A class's stereotypes make the compartment's "<<a>> <<b>>" line, in their order and with no
	 * space after the last; a class without stereotypes has no line.
	 */
	@Test
	public void aClassShowsEachOfItsStereotypesAndNoneWithout() {
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		assertNull(StereotypeFormatter.buildStereotypeLabel(order));

		ModelElementCollection stereotypes = order.getModelPropertyAsMetaModelElementCollection("stereotypes", true);
		assertNull(StereotypeFormatter.buildStereotypeLabel(order));
		stereotypes.addMetaModelElement(project.getRepository().createElement("Stereotype", "entity"));
		stereotypes.addMetaModelElement(project.getRepository().createElement("Stereotype", "root"));
		assertEquals("<<entity>> <<root>>", StereotypeFormatter.buildStereotypeLabel(order));
	}
}
