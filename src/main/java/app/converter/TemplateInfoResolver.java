/*
 * Answers the "Template Info" key with the owner's template bindings from TemplateUtil and leaves
 * every other key to ElementMatcher; as an abstract class it is only used through subclasses.
 */
package app.converter;

import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.excel.TemplateUtil;

abstract class TemplateInfoResolver extends ElementMatcher {

	protected String getPropertyValue(ModelTypeConfig property, ModelElement3 owner, String nodeText, ModelRepository2 refProject, MarkupConverter export) {
		if ("Template Info".equals(property.getKey()) ) {
			return TemplateUtil.templateBindingsOf(owner);
		}		
		return super.getPropertyValue(property, owner, nodeText, refProject, export);
	}
	
}
