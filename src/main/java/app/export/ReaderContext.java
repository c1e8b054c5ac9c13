package app.export;

import app.diagram.Diagram2;
import app.model.PropertyAccessor;
import app.model.ModelElement3;
import app.model.ModelProperty;

/**
 * Decides what a project export reads from the project: this context takes every model element,
 * property and diagram; subclasses leave out what their export does not need.
 */
public class ReaderContext {

	public boolean shouldSkipModel(ModelElement3 element) {
		return false;
	}

	public boolean shouldSkipModelProperty(ModelElement3 element, ModelProperty property) {
		return false;
	}

	public boolean isAllowedElement(Diagram2 diagram) {
		return true;
	}

	public boolean shouldSkipDiagramProperty(Diagram2 diagram, PropertyAccessor property) {
		return false;
	}

	/**
	 * The export's options, every group off; subclasses switch on what their export writes.
	 */
	public ExportConfig createOptions() {
		return new ExportConfig();
	}
}
