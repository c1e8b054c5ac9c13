/*
 * Supplies export text for ClassElement properties. It uses the same two header-to-property
 * mappings as the other column matcher and reads the "schema" and "type" properties directly from
 * the element; every other property is left to ElementMatcher.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ColumnPropertyResolver extends ElementMatcher {

	private static final Map<String,String> attributeNames = new HashMap();
		static {
			attributeNames.put("Version Column", "versionColumn");
			attributeNames.put("DDL Clauses", "DDLClauses");
		}

	protected Map<String,String> getPropertyMap() {
		return attributeNames;
	}

	/**
	 * Dispatches on the property's comment. For "schema" and "type" the owner is cast to
	 * ClassElement, so those rows must belong to a ClassElement or a ClassCastException follows.
	 */
	protected String getPropertyValue(ModelTypeConfig property, ModelElement3 owner, String nodeText, ModelRepository2 refProject, MarkupConverter export) {
		String propertyName = property.getComment();
		if ("schema".equals(propertyName)) {
			ClassElement element = (ClassElement) owner; 
			return element.getSchema();
		}
		if ("type".equals(propertyName)) {
			ClassElement element = (ClassElement) owner; 
			// The type is rendered as its storage mode name.
			return ModelUtils.storageModeName(element.getType());
		}
		return super.getPropertyValue(property, owner, nodeText, refProject, export);
	}


}
