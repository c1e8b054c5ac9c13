package com.vp.instantgenerator.templatecodemodel;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import app.codegen4.TemplateLoader;
import app.model.ModelElement3;
import template.model.CompositeNode;
import template.model.NamedBuffer;

/**
 * The template code model of a language whose classes each become source files: a "Class" element
 * becomes a {@link SourceClass}, a "Package" element a {@link SourcePackage}, and other elements
 * nothing. Each language names its templates and the ending of the file that each writes.
 */
public abstract class SourceModelFactory extends TemplateModelFactory {
	private final boolean allowFromLinkedProject;

	protected SourceModelFactory(boolean allowFromLinkedProject) {
		this.allowFromLinkedProject = allowFromLinkedProject;
	}

	public boolean isAllowFromLinkedProject() {
		return allowFromLinkedProject;
	}

	/** For each template: its path in the template folder and the ending of the file it writes. */
	protected abstract String[][] getTemplates();

	/** What the templates get as "utilities". */
	protected TemplateUtilities getUtilities() {
		return new TemplateUtilities();
	}

	/**
	 * Merges the template at the path in the run's template folder with the values, the run's
	 * settings ("property") and the utilities, and puts the text into the folder as the named file;
	 * a template that can't be read or merged is reported as an error of the source object.
	 */
	public void write(Map context, String templatePath, Map values, CompositeNode folder, String fileName, ITemplateObject source) {
		String text = merge(context, templatePath, values, fileName, source);
		if (text != null) {
			folder.add(new NamedBuffer(fileName, new StringBuffer(text)));
		}
	}

	/** The text of the template merged as {@link #write} merges it, or null when it is reported as an error. */
	public String merge(Map context, String templatePath, Map values, String fileName, ITemplateObject source) {
		File file = new File((String) context.get("template-dir"), templatePath);
		try {
			Template template = TemplateLoader.getInstance().loadTemplate(file.getAbsolutePath());
			VelocityContext merged = new VelocityContext(new HashMap(values));
			merged.put("property", context.get("property"));
			merged.put("utilities", getUtilities());
			StringWriter text = new StringWriter();
			template.merge(merged, text);
			return text.toString();
		} catch (Exception e) {
			fireErrorOccurred("Cannot generate " + fileName + " from " + file, source, e);
			return null;
		}
	}

	/** The class object that the element is declared in, or null for an element outside classes. */
	protected ITemplateObject ownerOf(ModelElement3 element) {
		ModelElement3 parent = element.getParent();
		return parent != null && "Class".equals(parent.getModelType()) ? construct(parent) : null;
	}

	/** The object of a "Class" element: a {@link SourceClass} here, the language's own class in a subclass. */
	protected ITemplateObject createClass(ModelElement3 element) {
		return new SourceClass(this, element);
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		if ("Class".equals(element.getModelType())) {
			return createClass(element);
		}
		if ("Package".equals(element.getModelType())) {
			return new SourcePackage(this, element);
		}
		return null;
	}

	/**
	 * The objects of the selection with the classes and packages inside each selected package,
	 * built once each, packages before what they hold.
	 */
	public TemplateModelConverter getModelConverter() {
		return new StructureConverter();
	}
}
