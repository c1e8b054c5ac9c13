/*
 * Exports the "mode" property of ExpansionRegionElement owners as the name ModeRegistry gives for
 * the element's mode, leaving other properties to ElementMatcher.
 */
package app.converter;

import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ExpansionRegionElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.export7.ModeRegistry;

public class ModeNameResolver extends ElementMatcher {

	protected String getPropertyValue(ModelTypeConfig property, ModelElement3 owner, String nodeText, ModelRepository2 refProject, MarkupConverter export) {
		String propertyName = property.getComment();
		// The cast runs before the comment check, so every owner must be a ExpansionRegionElement.
		ExpansionRegionElement element = (ExpansionRegionElement) owner;
		// Only a comment equal to "mode" is translated; any other comment, including null, falls
		// through to the inherited lookup.
		if ("mode".equals(propertyName)) {
			return ModeRegistry.getModeName(element.getMode());
		}
		return super.getPropertyValue(property, owner, nodeText, refProject, export);
	}

	
}
