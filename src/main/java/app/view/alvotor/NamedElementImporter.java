/*
 * Places a named node on a diagram, reusing a matching diagram object or else creating one with
 * its own model element. beforeImport does all the work and caches the node and its model element.
 * getDiagramNode and getModelElement return these cached values, so both are null until
 * beforeImport has run. The expected model type and shape type are fixed at construction.
 */
package app.view.alvotor;

import app.layout.AnchorPlacement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import alvotor.importer.ModelImporter;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public abstract class NamedElementImporter extends AbstractElementImporter {
	private final String modelType;
	private final String elementType;
	private DiagramNode element;
	private ModelElement3 metaElement;

	public NamedElementImporter(XmlElement xmlElement, ModelElement3 parentModel,
			String modelType, String elementType) {
		super(xmlElement, parentModel);
		this.modelType = modelType;
		this.elementType = elementType;
	}

	@Override
	public void beforeImport(Diagram2 diagram, ModelImporter importer) {
		XmlElement xmlElement = getXmlElement();
		String id = xmlElement.getAttribute("id", null);
		String name = xmlElement.getAttribute("name", null);
		DiagramElement diagramElement = importer.findDiagramObject(diagram, id);
		// an existing object of another shape or model type is not reused
		if (diagramElement != null) {
			if ((!diagramElement.getShapeType().equals(this.elementType))
					|| (diagramElement.getModelElement() == null)
					|| (!diagramElement.getModelElement().getModelType().equals(this.modelType)))
				diagramElement = null;
		}
		if (diagramElement == null) {
			// A new model element is keyed by the object's id plus _element, so id n7 gives
			// n7_element, under the diagram's parent model.
			ModelElement3 modelElement = importer.getOrCreateElement(
					id + "_element", diagram.getParentModel(), name, this.modelType);
			diagramElement = importer.getOrCreateDiagramObject(id,
					this.elementType, diagram, modelElement, xmlElement);
			diagramElement.setModelElement(modelElement);
			// Any placement is queued through addPostProcessor instead of being applied here; it
			// is told whether the importer already held the object.
			AnchorPlacement placement = AnchorPlacement.create(diagramElement,
					importer.containsDiagramObject(diagramElement));
			if (placement != null)
				importer.addPostProcessor(new ActionRunnable(this, placement));
		} else {
			// A reused object keeps its model element; only the nickname is refreshed from the
			// name attribute.
			diagramElement.getModelElement().setNickname(name);
		}
		this.element = ((DiagramNode) diagramElement);
		this.metaElement = this.element.getModelElement();
	}

	@Override
	public ModelElement3 getModelElement() {
		return this.metaElement;
	}

	@Override
	public DiagramNode getDiagramNode() {
		return this.element;
	}
}
