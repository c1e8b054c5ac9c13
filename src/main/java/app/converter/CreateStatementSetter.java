/*
 * Imports DBView properties: a "createStatement" value is stored by the inherited setter and then
 * the owning view's create-statement flag is set to true; every other property is stored as is.
 */
package app.converter;

import app.model.DBView;
import app.model.ModelProperty;
import app.markup.ModelTypeConfig;

public class CreateStatementSetter extends ModelElementImporter {

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		// The flag is set after the value is stored, whatever the value is, including null.
		if ("createStatement".equals(modelProperty.getName())) {
			super.setPropertyValue(value, modelProperty, property);
			((DBView) modelProperty.getModelPropertyOwner().getOwnerAsMetaModelElement()).setCreateStatement(true);
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}
}
