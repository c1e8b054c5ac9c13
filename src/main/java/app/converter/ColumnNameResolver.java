/*
 * Maps two spreadsheet header labels to model property names for an ElementMatcher and otherwise
 * leaves value lookup to the inherited getPropertyValue.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ColumnNameResolver extends ElementMatcher {

	/**
	 * Keys are header labels and values are property names; both entries are fixed when the class
	 * loads, and getPropertyMap returns this one shared map to every instance.
	 */
	private static final Map<String,String> attributeNames = new HashMap();
		static {
			attributeNames.put("Version Column", "versionColumn");
			attributeNames.put("DDL Clauses", "DDLClauses");
		}

	protected Map<String,String> getPropertyMap() {
		return attributeNames;
	}

	/**
	 * The value itself always comes from the inherited lookup.
	 */
	protected String getPropertyValue(ModelTypeConfig property, ModelElement3 owner, String nodeText, ModelRepository2 refProject, MarkupConverter export) {
		property.getComment();
		return super.getPropertyValue(property, owner, nodeText, refProject, export);
	}


}
