/*
 * Converts a "mode" cell's text to a numeric id through ModeRegistry and stores it as the
 * attribute code; other properties go to the inherited setter.
 */
package app.converter;

import app.export7.ModeRegistry;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

public class ModeCodeSetter extends ModelElementImporter {

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		if ("mode".equals(modelProperty.getName())) {
			int code = ModeRegistry.getModeId(value);
			((AttributeModel) modelProperty).setCode(code);
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}

}
