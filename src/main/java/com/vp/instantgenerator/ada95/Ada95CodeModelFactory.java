package com.vp.instantgenerator.ada95;

import java.util.HashMap;
import java.util.Map;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateModelConverter;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import ada95.Ada95Options;
import app.model.ModelElement3;

/**
 * The template code model of the Ada 95 generator: a class becomes an Ada package holding a
 * tagged type (see {@link Ada95Class}), a package an Ada parent package ({@link Ada95Package}).
 * The names that the settings give (type, pointer and private component names) are resolved
 * per class through the variable resolver.
 */
public class Ada95CodeModelFactory extends TemplateModelFactory {
	private final Ada95Options options;
	private final DefaultVariableResolver resolver;
	private final Ada95ModelConverter converter = new Ada95ModelConverter(this);
	private final Map elements = new HashMap();

	public Ada95CodeModelFactory(Ada95Options options, DefaultVariableResolver resolver) {
		this.options = options;
		this.resolver = resolver;
	}

	public Ada95Options getOptions() {
		return options;
	}

	/** A setting's text with "${name}" resolved to the class name. */
	String resolve(String text, String className) {
		Map variables = new HashMap();
		variables.put("name", className);
		return resolver.resolve(text, variables);
	}

	public TemplateModelConverter getModelConverter() {
		return converter;
	}

	protected ITemplateObject createObject(ModelElement3 element) {
		ITemplateObject object = converter.convert(element);
		if (object != null) {
			elements.put(object, element);
		}
		return object;
	}

	/** The model element an object of this run was made from. */
	ModelElement3 getElement(ITemplateObject object) {
		return (ModelElement3) elements.get(object);
	}

	public void prepareConstruct(ModelElement3[] selection) {
		super.prepareConstruct(selection);
		elements.clear();
	}

	public void prepareDispose() {
		super.prepareDispose();
		elements.clear();
	}
}
