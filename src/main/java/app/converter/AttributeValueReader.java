/*
 * Supplies spreadsheet text for a column element's properties. It picks a case by the property's
 * comment, or by its key for User type, and formats the value through ModelUtils. Any other
 * property falls back to the inherited ElementMatcher lookup.
 */
package app.converter;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class AttributeValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();
		// The checks run in order, so a comment of type or generated wins even when the key is
		// also User type. Those two branches and idGenerator cast to Column, so the element must
		// be one for these properties.
		if ("type".equals(comment)) {
			return ModelUtils.dataTypeName(((Column) modelElement).dataType(), modelElement);
		} else if ("generated".equals(comment)) {
			return ModelUtils.generatedLabel(((Column) modelElement).getGenerated());
		} else if ("User type".equals(modelProperty.getKey())) {
			return ModelUtils.userTypeName(modelElement);
		} else if ("idGenerator".equals(comment)) {
			return ModelUtils.nameIfPresent((Column) modelElement);
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
