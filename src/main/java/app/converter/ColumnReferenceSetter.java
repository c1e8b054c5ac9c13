/*
 * Import side for ClassElement rows: writes the schema directly, resolves discriminator and
 * version column text to a DBColumn child, and turns type text into a storage mode code, passing
 * all other properties to ModelElementImporter.
 */
package app.converter;

import app.excel.ModelUtils;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;

public class ColumnReferenceSetter extends ModelElementImporter {

	/**
	 * A null or empty name both clear the schema to null, so an empty string is never stored.
	 */
	protected void updateProperty(ModelTypeConfig property, ModelRepository2 repository) {
		if ("schema".equals(property.getComment())) {
			ClassElement element = (ClassElement) property.getOwner().getModelElement();
			String name = property.getName();
			if (name != null && name.length() > 0) 
				element.setSchema(name);
			else 
				element.setSchema(null);
		} else {
			super.updateProperty(property, repository);
		}
	}

	/**
	 * For discriminator and versionColumn the value names a DBColumn child: an existing child with
	 * that name is reused, otherwise one is created, so importing the same sheet twice does not
	 * add a second column; a null value clears the reference.
	 */
	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		String name = modelProperty.getName();
		if ("discriminator".equals(name) || "versionColumn".equals(name)) {
			if (value != null) {
				String nickname = value;
				ClassElement owner = (ClassElement) modelProperty.getModelPropertyOwner();
				ModelElement3 element = owner.getChildByName("DBColumn", nickname);
				if (element == null)
					element = owner.createChild("DBColumn", nickname);
				modelProperty.setValueFromObject(element);
			} else {
				modelProperty.setValueFromObject(null);
			}
		} else if ("type".equals(name)) {
			// The text is converted with ModelUtils.storageModeCode and stored as the attribute's
			// numeric code instead of as text.
			int code = ModelUtils.storageModeCode(value);
			((AttributeModel) modelProperty).setCode(code);
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}

}
