/*
 * Turns processType and status cell text into int codes through ElementEnumMaps and stores them on
 * an AttributeModel. Other properties use ModelElementImporter.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelProperty;

public class SubProcessValueWriter extends ModelElementImporter {

	@Override
	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig nodeProperty) {			
		String propertyName = modelProperty.getName();
		// Both handled cases cast to AttributeModel, so those model properties must be of that
		// type.
		if ("processType".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ElementEnumMaps.modelKindCode(value));
		}
		else if ("status".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ElementEnumMaps.abortStateCode(value));
		} 
		else {
			super.setPropertyValue(value, modelProperty, nodeProperty);
		}		
	}
}
