package com.vp.instantgenerator.templatecodemodel;

import app.model.ModelElement3;

/**
 * A package of the template code model; it writes no file of its own, and a run over a whole
 * repository builds its classes and packages (see {@link SourceModelFactory}).
 */
public class SourcePackage extends TemplatePackage {
	private final ModelElement3 element;

	public SourcePackage(SourceModelFactory factory, ModelElement3 element) {
		this(factory, element.getId(), element.getName(), element);
	}

	/** A package of the given id and name for the element, or for no element when it is null. */
	protected SourcePackage(SourceModelFactory factory, String id, String name, ModelElement3 element) {
		super(factory, null, id, name);
		this.element = element;
	}

	/** The package element, or null for a package that stands for no element. */
	public ModelElement3 getElement() {
		return element;
	}
}
