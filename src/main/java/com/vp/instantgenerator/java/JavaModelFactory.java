package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.SourceClass;
import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import app.model.ModelElement3;

/**
 * The template code model of the Java generator: JavaClass.vm writes each top-level class's .java
 * file, with the classes nested in it inside it.
 */
public class JavaModelFactory extends SourceModelFactory {

	public JavaModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"JavaClass.vm", ".java"} };
	}

	protected ITemplateObject createClass(ModelElement3 element) {
		return new SourceClass(this, ownerOf(element), element);
	}

	protected TemplateUtilities getUtilities() {
		return new JavaUtilities();
	}
}
