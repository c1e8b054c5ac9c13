package app.mapping.impl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class Parameter2Test {

	/** A parameter just loaded from the model matches that parameter. */
	@Test
	public void loadedParameterMatchesItsParameter() {
		ModelRegistry.getInstance().initialize();
		ModelElement3 operation = new Project2().getRepository().createElement("Operation", "run");
		v.model.Parameter2 parameter = (v.model.Parameter2) operation.createChild("Parameter", "count");
		parameter.setTypeName("int");
		parameter.setRoleName("total");
		Parameter2 mapping = new Parameter2(null);
		mapping.loadFromParameter(parameter);
		assertTrue(mapping.matchesParameter(parameter));
	}
}
