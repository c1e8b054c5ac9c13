/*
 * Collection node that builds its children exactly as PropertyElementCollectionProperty does, but
 * gives each child the ELEMENT_NO_NAME_VALUE_SPECIFICATION_DATA type. Because the base constructor
 * calls addSpecifications, this override also runs during construction.
 */
package app.property;

import app.model.ModelElement4;
import app.model.helpers.TagBuilder;
import model.property.ElementCollectionProperty;
import app.diagram2.PropertySource;

/** Element collection property whose children use the no-name value specification element data.
 *
 */
public class NoNameValueSpecificationCollectionProperty extends PropertyElementCollectionProperty {
	

	public NoNameValueSpecificationCollectionProperty(PropertySource model, ParentProperty category, String name, String description, ElementCollectionProperty elementCollectionProperty) {
		super(model, category, name, description, elementCollectionProperty);
	}

	@Override
	protected void addSpecifications(ElementCollectionProperty elementCollectionProperty) {
		if (elementCollectionProperty != null) {
			ModelElement4[] models = elementCollectionProperty.getElements();
			if ((models != null) && (models.length > 0)) {
				TagBuilder tagBuilder = TagBuilder.getInstance();
				PropertyFactory factory = PropertyFactory.getInstance();
				String parentName = getName();
				// i only counts the iterations down while index walks the array forward, so three
				// elements become children in the order 0, 1, 2.
				for (int i = models.length - 1, index = 0; i >= 0; i--, index++) {
					ModelElement4 element = models[index];
					factory.createProperty(this, tagBuilder.buildElement(parentName, element.getId(), element.getModelType(), elementCollectionProperty.getPropertyName()), "", ElementTypeNames.ELEMENT_NO_NAME_VALUE_SPECIFICATION_DATA);
				}
			}
		}
	}
}
