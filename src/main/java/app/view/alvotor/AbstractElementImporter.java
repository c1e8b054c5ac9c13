/*
 * Base for importers that turn one XML element into a diagram node under a parent model element.
 * The XML element and parent are fixed at construction and reach subclasses only through the final
 * getters. Subclasses supply the model element and the diagram node. They may also override the
 * beforeImport and afterImport hooks, which do nothing by default.
 */
package app.view.alvotor;

import alvotor.importer.ImportMarker;
import alvotor.importer.ModelImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;

public abstract class AbstractElementImporter implements ImportMarker {
	private final XmlElement xmlElement;
	private final ModelElement3 parentModel;

	public AbstractElementImporter(XmlElement xmlElement,
			ModelElement3 parentModel) {
		this.xmlElement = xmlElement;
		this.parentModel = parentModel;
	}

	protected final XmlElement getXmlElement() {
		return this.xmlElement;
	}

	protected final ModelElement3 getParentModel() {
		return this.parentModel;
	}

	/**
	 * Each subclass decides when this becomes non-null; callers should ask only after the
	 * subclass's import step has run.
	 */
	protected abstract ModelElement3 getModelElement();

	protected abstract DiagramNode getDiagramNode();

	/** The diagram element the importer made, as the diagram importer places it. */
	public DiagramNode getDiagramElement() {
		return getDiagramNode();
	}

	public void beforeImport(Diagram2 diagram, ModelImporter importer) {
	}

	public void afterImport(Diagram2 diagram, ModelImporter importer) {
	}
}
