/*
 * When the property comment is "type", returns the name DataStoreTypes gives for a
 * DataStoreElement's type value; other properties are resolved by ElementMatcher.
 */
package app.converter;

import app.excel.DataStoreTypes;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.DataStoreElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class TypeNameResolver extends ElementMatcher {

	protected String getPropertyValue(ModelTypeConfig property, ModelElement3 owner, String nodeText, ModelRepository2 refProject, MarkupConverter export) {
		if ("type".equals(property.getComment())) {
			// The owner must be a DataStoreElement whenever the comment is "type".
			DataStoreElement element = (DataStoreElement) owner; 
			return DataStoreTypes.dataStoreTypeName(element.getDataStoreType());
			
		}
		return super.getPropertyValue(property, owner, nodeText, refProject, export);
	}

}
