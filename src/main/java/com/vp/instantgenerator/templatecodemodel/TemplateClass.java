package com.vp.instantgenerator.templatecodemodel;

/**
 * A class (or other classifier) of the template code model; each language's factory makes its own
 * kind.
 */
public abstract class TemplateClass extends TemplateObject {

	protected TemplateClass(TemplateModelFactory factory, ITemplateObject parent, String id, String name) {
		super(factory, parent, id, name);
	}
}
