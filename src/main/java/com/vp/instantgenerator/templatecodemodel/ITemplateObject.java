package com.vp.instantgenerator.templatecodemodel;

import java.util.Map;

/**
 * An object of the template code model: what one model element becomes for a code template. A run
 * first performs every object with a context map, then generates each.
 */
public interface ITemplateObject {

	TemplateModelFactory getFactory();

	/** The id of the model element the object was made from. */
	String getId();

	String getName();

	ITemplateObject getParent();

	void perform(Map context);

	void generate(Map context);

	boolean equalsObject(ITemplateObject other);

	boolean equalsObjectNameOnly(ITemplateObject other);

	/** A copy; with deepCopy its children are copied too, each once, through copyResults (id to copy). */
	ITemplateObject cloneObject(boolean deepCopy, Map copyResults);
}
