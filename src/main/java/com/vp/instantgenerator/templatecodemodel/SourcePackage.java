package com.vp.instantgenerator.templatecodemodel;

import app.model.ModelElement3;

/**
 * A package of the template code model; it writes no file of its own, and a run over a whole
 * repository builds its classes and packages (see {@link SourceModelFactory}).
 */
public class SourcePackage extends TemplatePackage {
	private final ModelElement3 element;

	public SourcePackage(SourceModelFactory factory, ModelElement3 element) {
		super(factory, null, element.getId(), element.getName());
		this.element = element;
	}

	public ModelElement3 getElement() {
		return element;
	}
}
