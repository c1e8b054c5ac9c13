package com.vp.instantgenerator.templatecodemodel;

/**
 * A package of the template code model; each language's factory makes its own kind.
 */
public abstract class TemplatePackage extends TemplateObject {

	protected TemplatePackage(TemplateModelFactory factory, ITemplateObject parent, String id, String name) {
		super(factory, parent, id, name);
	}
}
