package com.vp.instantgenerator.templatecodemodel;

/**
 * Told by a template model factory when one of its objects is constructed, performed and generated,
 * and of the warnings and errors met on the way.
 */
public interface IFactoryListener {

	void constructed(ITemplateObject object);

	void performed(ITemplateObject object);

	void generated(ITemplateObject object);

	void warningOccurred(String message, Object source, Throwable cause);

	void errorOccurred(String message, Object source, Throwable cause);
}
