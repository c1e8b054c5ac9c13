/*
 * Maps an XMI instance specification to a figure whose type depends on its context. Under an
 * activity-diagram owner, accepts makes it an object node. When it is registered in an interaction
 * or communication diagram, registerNamespace makes it a lifeline. onPrepare copies the active and
 * multi-object flags onto lifelines. finish then resolves the classifier reference and attaches it
 * in the way the figure's kind allows.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.diagram.render.ElementRenderer;
import app.diagram.render.InstanceSpecificationElement;
import app.diagram.render.ModelBoundRenderer;
import app.i18n.LanguageManager;
import app.model.keys.VisualUmlImporter;
import app.model.InstanceSpecElement;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.TypedElement;
import app.xml.XmlElement;

public class InstanceSpecificationMapper extends OwnedElementHandler {

	public InstanceSpecificationMapper() {
		super("InstanceSpecification");
	}

	@Override
	protected ModelBoundRenderer newBuilder() {
		return new InstanceSpecificationElement();
	}

	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "diagrams", "diagram" } };
	}

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) {
		// if the owner is an ActivityDiagram, create an object node
		if ("ActivityDiagram".equals(getOwner() == null ? null : getOwner().getTypeName())) {
			setTypeName("ObjectNode");
		}
		return super.accepts(xmlNode, parent, importer);
	}
	
	@Override
	public void registerNamespace(ElementRenderer renderer, ElementLoader parent, VisualUmlImporter importer) {
		super.registerNamespace(renderer, parent, importer);
		
		// if the owner is an InteractionDiagram, create a lifeline shape
		String ownerDt = renderer.getModelName();
		// This test uses the renderer's model name rather than getOwner, so it follows the diagram
		// the shape is registered in.
		if ("InteractionDiagram".equals(ownerDt) || "CommunicationDiagram".equals(ownerDt)) {
			setTypeName("InteractionLifeLine");
		}
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);
		XmlElement elem = getXmlNode();
		
		// apply active/multi-object flag to the UML model
		if (getFigure() instanceof Lifeline) {
			Lifeline fig = (Lifeline)getFigure();
			// Each flag falls back to the lifeline's current value, so a missing attribute leaves
			// the existing state intact.
			fig.setActive(readBoolean(elem, "active", fig.isActive()));
			fig.setMultiObject(readBoolean(elem, "multiobject", fig.isMultiObject()));
		}
	}
	
	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		// A figure that was never created, or was deleted during import, gets no classifier.
		if (getFigure() == null || getFigure().isDeleted()) {
			return;
		}

		// set classifier
		XmlElement elem = getXmlNode();
		ModelElement3 fig = getFigure();
		String classifierId;
		// A nested instanceof child wins, and the classoractorname attribute is read only when
		// that child is missing. For example, instanceof naming Customer beats classoractorname
		// Client.
		XmlElement classifierElem = findChild(elem, "instanceof", true);
		if (classifierElem != null) {
			classifierId = readIdOrName(classifierElem);
		} else {
			classifierId = readString(elem, "classoractorname", null);
		}
		// A missing or empty id is skipped silently. An id that findElement cannot resolve is
		// reported as an element error against this figure.
		if (classifierId != null && classifierId.length() > 0) {
			ModelElement3 classifier = importer.findElement(classifierId);
			// If a figure matches more than one of these types, only the first matching branch
			// runs.
			if (fig instanceof Lifeline) {
				if (classifier != null) {
					((Lifeline)fig).setBaseClassifier(classifier);
				} else {
					importer.reportElementError(fig, LanguageManager.getInstance().translate("'s base classifier not found: " + classifierId), elem);
				}
			} else if (fig instanceof InstanceSpecElement) {
				if (classifier != null) {
					ModelElementCollection list = ((InstanceSpecElement)fig).getClassifiers();
					// The membership check stops a classifier that is already present from being
					// added twice.
					if (!list.containsMetaModelElement(classifier)) {
						list.addMetaModelElement(classifier);
					}
				} else {
					importer.reportElementError(fig, LanguageManager.getInstance().translate("'s classifier not found: " + classifierId), elem);
				}
			} else if (fig instanceof TypedElement) {
				if (classifier != null) {
					((TypedElement)fig).setType(classifier);
				} else {
					importer.reportElementError(fig, LanguageManager.getInstance().translate("'s type not found: " + classifierId), elem);
				}
			}
		}
	}

}
