/*
 * Resolves discriminator and version column text to a DBColumnDomain child of a TableContainer
 * owner, creating a child with that name when none exists; null clears the reference, and other
 * properties use the inherited setter.
 */
package app.converter;

import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TableContainer;

public class DomainReferenceSetter extends ModelElementImporter {

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		String name = modelProperty.getName();
		if ("discriminator".equals(name) || "versionColumn".equals(name)) {
			if (value != null) {
				String nickname = value;
				// The property owner must be a TableContainer here, or the cast fails.
				TableContainer owner = (TableContainer) modelProperty.getModelPropertyOwner();
				ModelElement3 element = owner.getChildByName("DBColumnDomain", nickname);
				if (element == null)
					element = owner.createChild("DBColumnDomain", nickname);
				modelProperty.setValueFromObject(element);
			} else {
				modelProperty.setValueFromObject(null);
			}
		} else {
			super.setPropertyValue(value, modelProperty, property);
		}
	}

}
