package com.vp.instantgenerator.templatecodemodel;

/**
 * A tagged value of a template object: its name, the object that stands for its value (or null)
 * and its documentation.
 */
public class TemplateTaggedValue extends TemplateObject {
	private final ITemplateObject value;
	private final String documentation;

	public TemplateTaggedValue(TemplateModelFactory factory, ITemplateObject parent, String id, String name,
			ITemplateObject value, String documentation) {
		super(factory, parent, id, name);
		this.value = value;
		this.documentation = documentation;
	}

	public ITemplateObject getValue() {
		return value;
	}

	public String getDocumentation() {
		return documentation;
	}
}
