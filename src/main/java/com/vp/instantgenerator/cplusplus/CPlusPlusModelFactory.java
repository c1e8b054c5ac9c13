package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/**
 * The template code model of the C++ generator: header/CPlusPlusClass.vm writes each class's .h
 * file and cplusplus/CPlusPlusClass.vm its .cpp file.
 */
public class CPlusPlusModelFactory extends SourceModelFactory {

	public CPlusPlusModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"header/CPlusPlusClass.vm", ".h"}, {"cplusplus/CPlusPlusClass.vm", ".cpp"} };
	}

	protected TemplateUtilities getUtilities() {
		return new CPlusPlusUtilities();
	}
}
