/*
 * Reads an index element's tablespace as stored and its clustered property as a kind name from
 * ModelUtils.indexKindName. Other properties use ElementMatcher.
 */
package app.converter;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class TablespaceValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();		
		// Both branches cast to IndexElement, so the element must be one whenever these comments
		// appear.
		if ("tablespace".equals(comment)) {
			return ((IndexElement) modelElement).tablespace();
		}
		else if ("clustered".equals(comment)) {
			return ModelUtils.indexKindName((IndexElement) modelElement);
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
