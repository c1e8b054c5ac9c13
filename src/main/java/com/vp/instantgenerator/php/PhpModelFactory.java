package com.vp.instantgenerator.php;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the Php generator: PhpClass.vm writes <class>.php. */
public class PhpModelFactory extends SourceModelFactory {

	public PhpModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"PhpClass.vm", ".php"} };
	}

	protected TemplateUtilities getUtilities() {
		return new PhpUtilities();
	}
}
