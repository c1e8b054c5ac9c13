package com.vp.instantgenerator.java;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the Java generator: JavaClass.vm writes each class's .java file. */
public class JavaModelFactory extends SourceModelFactory {

	public JavaModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"JavaClass.vm", ".java"} };
	}

	protected TemplateUtilities getUtilities() {
		return new JavaUtilities();
	}
}
