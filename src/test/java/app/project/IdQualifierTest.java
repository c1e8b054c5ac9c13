package app.project;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;

public class IdQualifierTest {

	/**
	 * The requirement list shows a requirement's user ID after the names of the packages that hold
	 * it; at the top of the model the user ID stands alone.
	 */
	@Test
	public void qualifiesTheUserIdWithItsPackages() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 pkg = project.getRepository().createElement("Package", "PKG");
		ModelElement3 requirement = project.getRepository().createElement("Requirement", "Login");
		requirement.setModelPropertyAsString("userID", "R-12");
		assertEquals("R-12", project.getIdGenerator().getQualifiedName(requirement));
		pkg.addChild(requirement);
		assertEquals("PKG.R-12", project.getIdGenerator().getQualifiedName(requirement));
	}
}
