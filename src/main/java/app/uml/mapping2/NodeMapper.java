/*
 * Imports a Node in two passes over the same child lists. prepare resolves every child found under
 * the names from getChildElementNames. createCore builds the "Node" model, copies the name, the
 * visibility and the isAbstract and isLeaf flags, calls setRoot, and then resolves those same
 * children as elements owned by the node. Because both passes read one list, a child name added
 * there is handled in both. resolveReferences does nothing.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NodeComponentHolder;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * 
 * <h3>Node Mapper</h3>
 * 
 * <h4>Description</h4>
 * 
 * Represents the meta model element "Node".
 * 
 * 
 */
public class NodeMapper extends AbstractElementMapper implements
		NodeComponentHolder {

	/**
	 * Every call returns a new array. prepare and createCore must visit the same child names, so
	 * this list is their single source.
	 */
	private String[] getChildElementNames() {

		return new String[] { "deployment", "nestedNode", "ownedAttribute",
				"ownedOperation"

		};
	}

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		XmiImporter repo = context.getRepository();
		String[] nested = getChildElementNames();
		for (int p = 0; p < nested.length; p++) {
			Iterator<XmlElement> it = element.getChildren(nested[p]);
			while (it.hasNext()) {
				XmlElement e = it.next();
				repo.resolveElement(e, context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 node = createForHandle(element, "Node",
				XmiPropertyIo.readAnchorName(element, context), context, owner,
				feature, this);
		XmiPropertyIo.importName(element, node, context);
		XmiPropertyIo.importVisibility(element, node, context);
		// The XMI attributes isAbstract and isLeaf are stored under the model properties abstract
		// and leaf.
		XmiPropertyIo.importBoolean(element, node, "isAbstract", "abstract");
		XmiPropertyIo.importBoolean(element, node, "isLeaf", "leaf");
		XmiUtil.setRoot(element, node);

		XmiImporter repo = context.getRepository();
		String[] nested = getChildElementNames();
		for (int p = 0; p < nested.length; p++) {
			Iterator<XmlElement> it = element.getChildren(nested[p]);
			while (it.hasNext()) {
				XmlElement e = it.next();
				// Each child gets the node as owner but no feature, so its placement is decided by
				// resolveOwnedElement.
				repo.resolveOwnedElement(e, node, (ModelProperty) null, context);
			}
		}
		return node;
	}

	/**
	 * post create, resolve external dependencies
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {

	}

}
