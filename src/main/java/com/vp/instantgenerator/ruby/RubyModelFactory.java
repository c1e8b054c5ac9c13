package com.vp.instantgenerator.ruby;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the Ruby generator: RubyClass.vm writes <class>.rb. */
public class RubyModelFactory extends SourceModelFactory {

	public RubyModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"RubyClass.vm", ".rb"} };
	}

	protected TemplateUtilities getUtilities() {
		return new RubyUtilities();
	}
}
