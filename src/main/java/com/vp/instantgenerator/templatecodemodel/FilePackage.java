package com.vp.instantgenerator.templatecodemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ModelElement3;
import template.model.CompositeNode;

/**
 * A package that is written into a file of its own, once and only when it holds classes: its
 * language names the template, which reads the package as "package", and the file.
 */
public abstract class FilePackage extends SourcePackage {
	private final List classes = new ArrayList();
	private boolean written;

	protected FilePackage(SourceModelFactory factory, ModelElement3 element) {
		super(factory, element);
	}

	protected FilePackage(SourceModelFactory factory, String id, String name, ModelElement3 element) {
		super(factory, id, name, element);
	}

	/** The template that writes the package, under the language's template folder. */
	protected abstract String getTemplatePath();

	/** The name of the file the package is written to. */
	protected abstract String getFileName();

	/** Puts any further values the template reads; none here. */
	protected void putValues(Map context, Map values) {
	}

	/** The classes of the package, in the order they were added. */
	public List getClasses() {
		return classes;
	}

	public void add(ITemplateObject c) {
		if (!classes.contains(c)) {
			classes.add(c);
		}
	}

	public void generate(Map context) {
		if (!written && !classes.isEmpty()) {
			written = true;
			Map values = new HashMap();
			values.put("package", this);
			putValues(context, values);
			((SourceModelFactory) getFactory()).write(context, getTemplatePath(), values, (CompositeNode) context.get("result"), getFileName(), this);
		}
		super.generate(context);
	}
}
