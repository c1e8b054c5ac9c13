package com.vp.instantgenerator.cplusplus;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceClass;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import app.model.ModelElement3;

/**
 * The template code model of the C++ generator: header/CPlusPlusClass.vm writes each top-level
 * class's .h file and cplusplus/CPlusPlusClass.vm its .cpp file, with the classes nested in it
 * inside them.
 */
public class CPlusPlusModelFactory extends SourceModelFactory {

	public CPlusPlusModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"header/CPlusPlusClass.vm", ".h"}, {"cplusplus/CPlusPlusClass.vm", ".cpp"} };
	}

	protected ITemplateObject createClass(ModelElement3 element) {
		return new SourceClass(this, ownerOf(element), element);
	}

	protected TemplateUtilities getUtilities() {
		return new CPlusPlusUtilities();
	}
}
