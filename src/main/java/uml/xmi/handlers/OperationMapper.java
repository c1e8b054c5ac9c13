/*
 * Maps an XMI operation onto an operation figure. readName makes the name unique under its parent
 * when no id is given, and the children are parameters and diagrams. onPrepare copies modifier
 * flags and visibility, and finish resolves the return type.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.OperationElement;
import app.xml.XmlElement;

/**
 * Reads &lt;Operation&gt; elements from the XMI model.
 */
public class OperationMapper extends BaseElementHandler {
	public OperationMapper() {
		super("Operation");
	}
	
	@Override
	public String readName(XmlElement xmlNode, ElementLoader parent) {
		String res = super.readName(xmlNode, parent);
		// For example, an id-less operation getName under parent id C1 becomes C1.getName. With an
		// id attribute, the base name is returned unchanged.
		if (res != null && !xmlNode.hasAttribute("id")) {
			// without an explicit id, qualify the name with the parent's id
			res = parent.getElementId() + "." + res;
		}
		return res;
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "parameters", "parameter" }, new String[] { "diagrams", "diagram" } };
	}
	
	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader parent) {
		super.onPrepare(importer, parent);
		XmlElement elem = getXmlNode();
		// The cast requires this type's figure to be an OperationElement, and each attribute that
		// is absent keeps the figure's current value.
		OperationElement fig = (OperationElement)getFigure();
		fig.setAbstract(readBoolean(elem, "abstract", fig.isAbstract()));
		fig.setLeaf(readBoolean(elem, "leaf", fig.isLeaf()));
		fig.setStatic(readBoolean(elem, "static", fig.isStatic()));
		fig.setVisibility(readEnum(elem, "visibility", fig.getVisibility()));
	}

	@Override
	public void finish(VisualUmlImporter importer) {
		super.finish(importer);
		if (getFigure() == null || getFigure().isDeleted()) {
			return;
		}
		
		// read return type reference
		XmlElement elem = getXmlNode();
		OperationElement fig = (OperationElement)getFigure();
		// The return type is looked up relative to the parent of the operation's parent. The owner
		// stays null when the operation has no parent.
		ModelParent owner = null;
		ModelElement3 ownerObj = fig.getParent();
		if (ownerObj != null) {
			owner = ownerObj.getParent();
		}
		setReferenceProperty(fig, "returnType", elem, "returntype", owner);
	}
}
