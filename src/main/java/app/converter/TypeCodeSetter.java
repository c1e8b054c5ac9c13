/*
 * Turns a "type" cell's text into a data store type code through DataStoreTypes and stores it as
 * the attribute code; other properties use the inherited setter.
 */
package app.converter;

import app.excel.DataStoreTypes;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

public class TypeCodeSetter extends ModelElementImporter {

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		if ("type".equals(modelProperty.getName())) {
			int code = DataStoreTypes.dataStoreTypeCode(value);
			((AttributeModel) modelProperty).setCode(code);
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}

}
