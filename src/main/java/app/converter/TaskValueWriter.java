/*
 * Writes task cells back to the model. taskType and loopType cells name element types: null or
 * blank text clears the property. Otherwise ElementEnumMaps gives a type name, and a new element
 * of that type, created in the owner's repository, becomes the value. processType and status are
 * stored as int codes, and other properties go to ModelElementImporter.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;

public class TaskValueWriter extends ModelElementImporter {

	@Override
	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig nodeProperty) {			
		String propertyName = modelProperty.getName();
		if ("taskType".equals(propertyName)) {
			// Text is trimmed first, so a cell of only spaces also clears the property.
			if (value == null || "".equals(value.trim())) {
				modelProperty.setValueFromObject(null);
			}
			else {
				String name = ElementEnumMaps.taskTypeLookup(value);
				// An unknown name, or an owner that is not a ModelElement3, leaves the property as
				// it was rather than clearing it.
				if (name != null) {
					ModelPropertyOwner owner = modelProperty.getModelPropertyOwner();
					if (owner instanceof ModelElement3) {
						ModelElement3 element = ((ModelElement3) owner).getModelRepository().createElement(name);
						modelProperty.setValueFromObject(element);
					}
				}
			}
		}
		else if ("loopType".equals(propertyName)) {
			// Same handling as taskType: blank clears, an unknown name or a non-element owner
			// changes nothing.
			if (value == null || "".equals(value.trim())) {
				modelProperty.setValueFromObject(null);
			}
			else {
				String name = ElementEnumMaps.loopTypeLookup(value);
				if (name != null) {
					ModelPropertyOwner owner = modelProperty.getModelPropertyOwner();
					if (owner instanceof ModelElement3) {
						ModelElement3 element = ((ModelElement3) owner).getModelRepository().createElement(name);
						modelProperty.setValueFromObject(element);
					}
				}
			}
		}
		else if ("processType".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ElementEnumMaps.modelKindCode(value));
		}
		else if ("status".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ElementEnumMaps.abortStateCode(value));
		} 
		else {
			// Properties with none of the four names reach ModelElementImporter's default
			// handling.
			super.setPropertyValue(value, modelProperty, nodeProperty);
		}		
	}
}
