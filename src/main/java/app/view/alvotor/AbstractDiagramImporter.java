/*
 * Base for importers that keep the XML node and model element given at construction and offer four
 * empty hooks, initialize, prepare, link and finish, which subclasses override as needed.
 */
package app.view.alvotor;

import alvotor.importer.ImportMarker;
import alvotor.importer.ModelImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;

public abstract class AbstractDiagramImporter implements ImportMarker {

	private final XmlElement xmlNode;
	private final ModelElement3 modelElement;

	/**
	 * modelElement may be null; AlvoTorDiagramImporter checks for null before attaching its
	 * sub-diagram.
	 */
	public AbstractDiagramImporter(XmlElement xmlNode,
			ModelElement3 modelElement) {
		this.xmlNode = xmlNode;
		this.modelElement = modelElement;
	}

	protected final XmlElement getXmlNode() {
		return this.xmlNode;
	}

	protected final ModelElement3 getModelElement3() {
		return this.modelElement;
	}

	public void initialize(ModelImporter modelImporter) {
	}

	public void prepare(ModelImporter modelImporter) {
	}

	/**
	 * AlvoTorDiagramImporter's override reads the lists its prepare filled, so prepare must run
	 * before link.
	 */
	public void link(ModelImporter modelImporter) {
	}

	public void finish(ModelImporter modelImporter) {
	}

}
