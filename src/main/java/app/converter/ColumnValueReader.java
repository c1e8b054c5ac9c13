/*
 * Reads a column-domain element's properties into display strings. A property whose comment is
 * type, generated or idGenerator, or whose key is User type, is formatted through ModelUtils from
 * the ColumnElement. Anything else goes to the inherited ElementMatcher implementation.
 */
package app.converter;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ColumnElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ColumnValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String result = null;
		String comment = modelProperty.getComment();
		// Comment checks come first, so the User type key is tested only when the comment is
		// neither type nor generated. Each handled branch except User type casts to ColumnElement
		// and needs the element to be one.
		if ("type".equals(comment)) {
			return ModelUtils.dataTypeName(((ColumnElement) modelElement).type(), modelElement);
		} else if ("generated".equals(comment)) {
			return ModelUtils.generatedLabel(((ColumnElement) modelElement).getGenerated());
		} else if ("User type".equals(modelProperty.getKey())) {
			return ModelUtils.userTypeName(modelElement);
		} else if ("idGenerator".equals(comment)) {
			return ModelUtils.nameIfPresent((ColumnElement) modelElement);
		}
		if (result != null) {
			return result;
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}

}
