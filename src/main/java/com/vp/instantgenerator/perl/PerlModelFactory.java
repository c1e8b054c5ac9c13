package com.vp.instantgenerator.perl;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the Perl generator: PerlClass.vm writes <class>.pm. */
public class PerlModelFactory extends SourceModelFactory {

	public PerlModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"PerlClass.vm", ".pm"} };
	}

	protected TemplateUtilities getUtilities() {
		return new PerlUtilities();
	}
}
