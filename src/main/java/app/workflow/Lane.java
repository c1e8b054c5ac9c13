package app.workflow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;

/**
 * A lane of a workflow, as a model element: the steps it holds are its children.
 */
public interface Lane extends ModelElement3 {

	/** The steps of the lane, in their order. */
	default List<Step> getSteps() {
		List<Step> steps = new ArrayList<Step>();
		for (Iterator it = childIterator(); it.hasNext();) {
			Object child = it.next();
			if (child instanceof Step) {
				steps.add((Step) child);
			}
		}
		return steps;
	}
}
