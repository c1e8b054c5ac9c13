/*
 * Turns a BP task's taskType, loopType, processType and status into display names through
 * ElementEnumMaps, leaving any other property to ElementMatcher.
 */
package app.converter;

import app.excel.ElementEnumMaps;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Task;

public class TaskValueReader extends ElementMatcher {

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();	
		// The cast comes before the checks, so every element passed in must be a Task, whichever
		// property is asked for, including those passed to the superclass.
		Task task = (Task) modelElement;
		if ("taskType".equals(comment)) {
			return ElementEnumMaps.taskTypeNameOf(task.getTaskType());
		}
		else if ("loopType".equals(comment)) {
			return ElementEnumMaps.loopTypeNameOf(task.getLoopType());
		}
		else if ("processType".equals(comment)) {
			return ElementEnumMaps.modelKindName(task.getProcessType());
		}
		else if ("status".equals(comment)) {
			return ElementEnumMaps.abortStateName(task.getStatus());
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
