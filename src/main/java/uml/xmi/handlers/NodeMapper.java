package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.InstanceSpecElement;
import app.model.NodeElement;
import app.xml.XmlElement;

/**
 * Reads a {@code <Node>} element, which may also stand for an InstanceSpecification.
 */
public class NodeMapper extends BaseElementHandler {
	public NodeMapper() {
		super("Node");
	}
	
	/**
	 * Switches to an InstanceSpecification when the element is flagged as an instance.
	 */
	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) {
		// InstanceSpecification shapes are "Node" elements in XMI, marked by the "isinstance" XML attribute
		if (readBoolean(xmlNode, "isinstance", false)) {
			setTypeName("InstanceSpecification");
		}
		// The type name is changed before the base check runs, so an element marked as an instance
		// is accepted and built as an InstanceSpecification rather than a Node.
		return super.accepts(xmlNode, parent, importer);
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "diagrams", "diagram" } };
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);

		// deployment nodes may represent a device
		if (getFigure() instanceof NodeElement) {
			NodeElement fig = (NodeElement)getFigure();
			// Only the exact value "Device" adds the stereotype; a missing attribute or any other
			// value leaves the model element as it is.
			if ("Device".equals(readString(getXmlNode(), "deviceorprocessor", null))) {
				// ensureHasStereotype is used so that loading the same element twice does not add
				// a second "device" stereotype.
				fig.getModelElement().ensureHasStereotype("device", importer.getProject().getModelFactory());
			}
		}
	}
	
	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		// Nothing is wired when no figure was built or it was deleted while loading.
		if (getFigure() == null || getFigure().isDeleted()) {
			return;
		}

		// type reference points to the classifier type
		if (getFigure() instanceof InstanceSpecElement) {
			InstanceSpecElement instanceSpec = (InstanceSpecElement)getFigure();
			// The "type" reference is resolved against the instance's parent and stored in the
			// "classifiers" property.
			setReferenceProperty(instanceSpec, "classifiers", getXmlNode(), "type", instanceSpec.getParent());
		}
	}
}
