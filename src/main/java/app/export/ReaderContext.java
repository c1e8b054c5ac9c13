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
		return isExcludedElement(element);
	}

	/** Whether the export leaves this model element out: the name filters override. */
	public boolean isExcludedElement(ModelElement3 element) {
		return false;
	}

	public boolean shouldSkipModelProperty(ModelElement3 element, ModelProperty property) {
		return isExcludedProperty(element, property);
	}

	/** Whether the export leaves this property of the element out: the name filters override. */
	public boolean isExcludedProperty(ModelElement3 element, ModelProperty property) {
		return false;
	}

	public boolean isAllowedElement(Diagram2 diagram) {
		return true;
	}

	public boolean shouldSkipDiagramProperty(Diagram2 diagram, PropertyAccessor property) {
		return isExcludedPropertyValue(diagram, property);
	}

	/** Whether the export leaves this property value of the diagram out: the name filters override. */
	public boolean isExcludedPropertyValue(Diagram2 diagram, PropertyAccessor property) {
		return false;
	}

	/**
	 * The export's options, every group off; subclasses switch on what their export writes.
	 */
	public ExportConfig createOptions() {
		return configureOptions();
	}

	private ExportConfig settings;

	/** The options this context's export runs with: made by createOptions the first time, the same ones after. */
	public ExportConfig getSettings() {
		if (settings == null) {
			settings = createOptions();
		}
		return settings;
	}

	/** The export's options, as createOptions gives them: the name filters override. */
	public ExportConfig configureOptions() {
		return new ExportConfig();
	}
}
