package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Task;

/**
 * Reads a task's type, loop, process and status fields as display names.
 */
public class TaskValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();	
		// The element must be a Task; any other element type fails the cast.
		Task task = (Task) modelElement;
		if ("taskType".equals(comment)) {
			return ElementEnumMaps.modelKindName(task.taskType());
		}
		else if ("loopType".equals(comment)) {
			// loopType is shown through the abort-state table, not a loop-specific one.
			return ElementEnumMaps.abortStateName(task.loopType());
		}
		else if ("processType".equals(comment)) {
			return ElementEnumMaps.modelKindName(task.processType());
		}
		else if ("status".equals(comment)) {
			return ElementEnumMaps.abortStateName(task.status());
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
