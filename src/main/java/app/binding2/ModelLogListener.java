/*
 * Reacts only to element additions in a model repository, reporting the added element's model type
 * and name through the error logger. Every other model callback has an empty body.
 */
package app.binding2;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Logs every element added to the model.
 */
final class ModelLogListener implements ModelListener {

	ModelLogListener() {
	}

	public void elementRemoved(ModelRepository2 repos,
			ModelElement3 element) {
	}

	public void elementChanged(ModelRepository2 repos,
			ModelElement3 element) {
	}

	public void elementRenamed(ModelRepository2 repos,
			ModelElement3 element) {
	}

	public void childMoved(ModelRepository2 repos,
			ModelElement3 parent, int index1, int index2) {
	}

	public void elementAdded(ModelRepository2 repos,
			ModelElement3 child) {
		// The exception is built but never thrown; it only carries the "Add> type; name" text into
		// Logger.error, and processing continues normally.
		Logger.error(new RuntimeException("Add> "
				+ child.getModelType() + "; " + child.getName()));
	}

	public void propertyChanged(ModelRepository2 repos,
			String attrName, Object oldValue, Object newValue) {
	}

}
