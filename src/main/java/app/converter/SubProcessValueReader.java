/*
 * Formats a sub-process activity's processType and status codes as names through ElementEnumMaps,
 * leaving other properties to ElementMatcher.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.Activity;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class SubProcessValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();	
		// The cast runs before any comment check, so every element passed in must be an Activity,
		// even for properties the superclass handles.
		Activity activity = (Activity) modelElement;
		if ("processType".equals(comment)) {
			return ElementEnumMaps.modelKindName(activity.getProcessType());
		}
		else if ("status".equals(comment)) {
			return ElementEnumMaps.abortStateName(activity.getStatus());
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
