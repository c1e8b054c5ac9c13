package com.vp.instantgenerator.templatecodemodel;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Helpers of the template code model; an instance is also handed to the templates as "utilities".
 */
public class TemplateUtilities {

	/** The repository of the first selected element that has one, or null. */
	public static ModelRepository2 searchModelRepository(ModelElement3[] elements) {
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null && elements[i].getModelRepository() != null) {
					return elements[i].getModelRepository();
				}
			}
		}
		return null;
	}

	/** Whether the type text names void, which a default attribute or parameter type may not be. */
	public static boolean isVoidType(String type) {
		return type != null && "void".equals(type.trim());
	}
}
