package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A document of the project (a report diagram, "ReportDiagram"), held by its diagram model like
 * the other diagrams. It tells its listeners when its map tree (the overview of the model beside
 * the diagram) is turned on or off ("mapTreeOn").
 */
public class DocumentElement extends app.diagram.MemoryDiagram {

	/** The diagram type of a document. */
	public static final String TYPE = "ReportDiagram";

	public DocumentElement() {
		super(TYPE);
	}

	/** The id of the model element the document is for (its parent model), or null. */
	public String getModelId() {
		ModelElement3 parent = getParentModel();
		return parent == null ? null : parent.getId();
	}

	/**
	 * A new document of the project, not yet in its diagram model; with named, it takes the first
	 * free default name ("Document1", "Document2", ...) among the project's diagrams.
	 */
	public static DocumentElement create(app.project.Project2 project, boolean named) {
		DocumentElement document = new DocumentElement();
		if (named) {
			app.diagram.DiagramModel2 model = project == null ? null : project.getDiagramModel();
			document.setName(model == null ? "Document1" : model.createDefaultName("Document"));
		}
		return document;
	}

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private boolean mapTreeOn;

	public void addListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	public boolean isMapTreeOn() {
		return mapTreeOn;
	}

	public void setMapTreeOn(boolean on) {
		boolean old = mapTreeOn;
		mapTreeOn = on;
		listeners.firePropertyChange("mapTreeOn", old, on);
	}

	/** The id of the model element the report diagram is about (property "modelElementId"), or null. */
	public String getModelElementId() {
		return getStringProperty("modelElementId");
	}
}
