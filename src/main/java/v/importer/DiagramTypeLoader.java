/*
 * Reads diagram nodes whose type lives in a "properties" child and whose shapes sit under an
 * "elements" node. It turns the stored type into a diagram type name and links each diagram to the
 * parent named by the "parent" attribute of its "model" child. getElementType leaves the
 * properties node it last looked at in a field. createDiagram later reads that field to name the
 * diagram, so the name follows whichever node getElementType saw most recently.
 */
package v.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram.Diagram2;
import app.comment.CommentHelper;
import bpmn.lane.ModelNameProvider;
import app.bpmn.mapping.ElementConverter;
import app.model.ModelElement3;
import app.xmi.diagram2.DiagramReader;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xmi.DiagramElementMarker;
import app.xml.XmlElement;

public class DiagramTypeLoader extends DiagramReader implements
		DiagramElementMarker, XmiTagNames, UmlXmiTags {
	/**
	 * Last properties node seen by getElementType; it is only ever overwritten, so a node without
	 * properties keeps the previous node's value here.
	 */
	private XmlElement props;

	@Override
	protected String getElementType(XmlElement elementNode) {
		String type = null;
		Iterator iter = elementNode.getChildren("properties");
		if (iter.hasNext()) {
			// Stops at the first properties child that has a type attribute; the field then holds
			// that child, or the last one checked if none has a type.
			while (type == null && iter.hasNext()) {
				XmlElement props = (XmlElement) iter.next();
				type = props.getAttribute("type", (String) null);
				// Remembered for naming the diagram in createDiagram.
				this.props = props;
			}
		}
		// Some stored types are refined by a marker in the style2 value: for example "Custom" with
		// the requirements marker becomes "Requirement", and then "RequirementDiagram" below.
		if ("Custom".equals(type)) {
			XmlElement style = elementNode.getChild("style2", 0);
			if (style != null) {
				String value = style.getAttribute("value", (String) null);
				if (value != null
						&& value.contains("MDGDgm=Extended::Requirements")) {
					type = "Requirement";
				}
			}
		} else if ("Analysis".equals(type)) {
			XmlElement style = elementNode.getChild("style2", 0);
			if (style != null) {
				String value = style.getAttribute("value", (String) null);
				if (value != null && value.contains("MDGDgm=BPMN")) {
					type = "BusinessProcessDiagram";
				}
			}
		} else if ("Logical".equals(type)) {
			type = "Class";
		}
		// For example "Use Case" becomes "UseCaseDiagram", and "Logical", already mapped to
		// "Class", becomes "ClassDiagram".
		if (type != null) {
			// Blanks are dropped from the type name.
			type = type.replaceAll(" ", "");
			// Diagram type names always end in "Diagram".
			type = !type.endsWith("Diagram") ? (type + "Diagram")
					: type;
		}
		return type;
	}

	@Override
	public void importNode(XmlElement node, DiagramContext ic) {
		// The parent lookup runs after the base import; a parent whose builder offers a name
		// provider gets to visit this loader.
		super.importNode(node, ic);
		String parentId = readParentId(node);
		if (parentId != null) {
			ElementBuilder parent = ic.findElementByName(parentId);
			if (parent instanceof ModelNameProvider) {
				ElementConverter converter = ((ModelNameProvider) parent)
						.getNameProvider();
				if (converter != null) {
					converter.visitNode(this, ic);
				}
			}
		}
	}

	@Override
	protected void importFrame(Diagram2 d, XmlElement diagramNode,
			DiagramContext ic) {
		String parentId = readParentId(diagramNode);
		if (parentId != null) {
			ModelElement3 parent = ic.findModelElement(parentId);
			if (parent != null) {
				parent.addSubDiagram(d);
			}
		}
	}

	private String readParentId(XmlElement node) {
		XmlElement model = node.getChild("model", 0);
		return model == null ? null : model.getAttribute("parent",
				(String) null);
	}

	@Override
	protected Diagram2 createDiagram(XmlElement node, DiagramContext ic) {
		Diagram2 diagram = super.createDiagram(node, ic);
		// Falls back to the name the base class already gave the diagram when the properties node
		// has no name attribute.
		if (diagram != null && this.props != null) {
			CommentHelper.setName(
					diagram,
					this.props.getAttribute("name",
							CommentHelper.getName(diagram)));
		}
		return diagram;
	}

	/**
	 * Returns null if the node holds no elements.
	 */
	@Override
	protected XmlElement[] getChildNodes(XmlElement node) {
		XmlElement elements = node.getChild("elements", 0);
		if (elements != null) {
			Iterator cursor = elements.getChildren("element");
			if (cursor != null) {
				Collection<Object> children = new ArrayList<Object>();
				while (cursor.hasNext()) {
					children.add(cursor.next());
				}
				int n = children.size();
				if (n > 0) {
					XmlElement[] result = new XmlElement[n];
					children.toArray(result);
					return result;
				}
			}
		}
		return null;
	}
}
