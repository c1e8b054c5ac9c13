/*
 * Base for loaders that turn one diagram XML element into a diagram model element. A loader is
 * active only while its diagram type is set and listed in the importer's id map, and accepts,
 * prepare, render and finish all test that same condition. Subclasses supply the diagram type and
 * the child tag paths, which the inherited load walks to build child loaders. render then resolves
 * the diagram, names it, hands each child to the importer and queues a post-processing action.
 */
package app.diagram.kinds;

import app.containment.EdtDiagramAction;
import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public abstract class AbstractDiagramLoader extends ElementLoader {
	/**
	 * Null until a type is set; while it is null, every guard below treats the loader as inactive.
	 */
	private String diagramType;

	public AbstractDiagramLoader(String diagramType) {
		this.diagramType=diagramType;
	}

	public boolean isOptional() {
		return false;
	}

	public boolean isRequired() {
		return true;
	}

	public boolean isRepeatable() {
		return false;
	}

	protected final void setDiagramType(String diagramType) {
		this.diagramType=diagramType;
	}

	public final String getDiagramType() {
		return this.diagramType;
	}

	/** The type of what this loader reads: its diagram type. */
	public final String getTypeName() {
		return getDiagramType();
	}

	protected abstract String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer);

	protected boolean accepts(XmlElement xmlType, ElementLoader parentFigure, VisualUmlImporter importer) {
		if(diagramType==null || !importer.getIdMap().contains(diagramType)) {
			return false;
		}
		return true;
	}

	public final void prepare(VisualUmlImporter importer) {
		if(diagramType==null || !importer.getIdMap().contains(diagramType)) {
			return;
		}
	}

	public void render(VisualUmlImporter importer, ElementLoader parentLoader, ModelElement3 parent, ModelProperty diagramManager) {
		if(!isAccepted()) {
			return;
		}
		if(diagramType==null || !importer.getIdMap().contains(diagramType)) {
			return;
		}
		XmlElement node=getXmlNode();
		// The parent loader's figure is passed as the owner, or null when there is no parent
		// loader.
		Diagram2 modelElement=importer.resolveDiagram(getElementId(), diagramType, parentLoader==null ? null:parentLoader.getFigure());
		// the name may be given as a child element or as an attribute
		if(findChild(node, "name", true)!=null) {
			modelElement.setName(readString(node, "name", modelElement.getName()));
		} else {
			modelElement.setName(node.attribute("name", modelElement.getName()));
		}
		setModelElement(modelElement);
		ElementLoader[] children=getChildren();
		int size=children==null ? 0:children.length;
		// The size falls back to 0 when load never built the children array.
		for(int i=0; i<size; i++) {
			importer.processHandler(children[i], this, null, null);
		}
		importer.addPostProcessor(new EdtDiagramAction(modelElement, importer.getProject().getDiagramModel()));
	}

	public void finish(VisualUmlImporter importer) {
		if(diagramType==null || !importer.getIdMap().contains(diagramType)) {
			return;
		}
	}

	public void afterFinish(VisualUmlImporter importer) {
		super.afterFinish(importer);
	}

}
