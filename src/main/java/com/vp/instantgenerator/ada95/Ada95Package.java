package com.vp.instantgenerator.ada95;

import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;

/**
 * A package of the model as an Ada 95 package: a library package spec (package.vm, as "package")
 * that the packages of its classes are children of.
 */
public class Ada95Package extends TemplatePackage {
	private final String fullQualifier;

	Ada95Package(Ada95CodeModelFactory factory, ITemplateObject parent, String id, String name, String fullQualifier) {
		super(factory, parent, id, name);
		this.fullQualifier = fullQualifier;
	}

	/** The Ada name of the package: the names of the packages around it and its own, joined by dots. */
	public String getFullQualifier() {
		return fullQualifier;
	}

	public void perform(Map context) {
		context.put("package", this);
		super.perform(context);
	}
}
