package com.vp.instantgenerator.python;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the Python generator: PythonClass.vm writes <class>.py. */
public class PythonModelFactory extends SourceModelFactory {

	public PythonModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"PythonClass.vm", ".py"} };
	}

	protected TemplateUtilities getUtilities() {
		return new PythonUtilities();
	}
}
