/*
 * Reads diagrams stored as trees of GUI links and derives their type from xmi:type. It attaches
 * each diagram to its owner model element. After import, it numbers message connectors and moves
 * elements off negative coordinates. createDiagram and getChildNodes run during the base reader's
 * import. afterImport then works on the finished diagram from getDiagram, so its numbering and
 * shifting cover every connector and element created before it.
 */
package v.layout;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.xmi.diagram2.DiagramReader;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xmi.util.XmiUtil;
import app.xmi.DiagramMarker;
import app.xml.XmlElement;

public class DiagramLoader extends DiagramReader implements DiagramMarker,
		XmiTagNames, UmlXmiTags {

	@Override
	protected String getElementType(XmlElement elementNode) {
		// For example "uml:Sequence" becomes "SequenceDiagram"; a type without the prefix goes
		// straight to the suffix step.
		final String PREFIX = "uml:";
		String type = elementNode.getAttribute("xmi:type", (String) null);
		if (type != null && type.startsWith(PREFIX)) {
			type = type.substring(PREFIX.length());
		}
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
	protected void importFrame(Diagram2 d, XmlElement diagramNode,
			DiagramContext diagramContext) {
		String parentId = readOwnerId(diagramNode);
		if (parentId != null) {
			ModelElement3 parent = diagramContext
					.findModelElement(parentId);
			if (parent != null) {
				// Container views take the owner directly instead of being listed as sub-diagrams
				// of it.
				if (d instanceof ContainerDiagramView) {
					((ContainerDiagramView) d).setOwner(parent);
				} else {
					parent.addSubDiagram(d);
				}
			}
		}
	}

	private String readOwnerId(XmlElement diagramNode) {
		return diagramNode.getAttribute("guiDiagramLinkedOwner",
				(String) null);
	}

	@Override
	protected Diagram2 createDiagram(XmlElement diagramNode,
			DiagramContext diagramContext) {
		Diagram2 diagram = super.createDiagram(diagramNode,
				diagramContext);
		if (diagram != null) {
			if (isImported()) {
				diagram.setFlags(65535);
			}
			XmlElement extension = XmiUtil.getExtension(diagramNode);
			if (extension != null) {
				XmlElement node = extension.getChild(
						"guiDiagramGenerationSettings", 0);
				// Auto layout is turned on only when the generation settings ask for it; every
				// node already on the diagram is then marked.
				if (node != null
						&& node.getBooleanAttribute("doAutoLayout", false)) {
					DiagramNode nodes[] = diagram.getNodes();
					int n = nodes == null ? 0 : nodes.length;
					for (int i = 0; i < n; i++) {
						nodes[i].setAutoLayout(true);
					}
					diagram.setLayoutMode("baUtolAyout");
				}
			}
		}
		return diagram;
	}

	@Override
	protected final XmlElement[] getChildNodes(XmlElement diagramNode) {
		Collection<XmlElement> nodes = new ArrayList<XmlElement>();
		// Collects each top-level link followed depth first by its nested links, parents before
		// children; the array is empty, not null, when there are none.
		Iterator iter = diagramNode.getChildren("guiDiagramGuiLink");
		while (iter.hasNext()) {
			XmlElement guiLink = (XmlElement) iter.next();
			nodes.add(guiLink);
			recurse(guiLink.getChildren("guiNodeLinkGuiNodeLink"), nodes);
		}
		XmlElement[] children = new XmlElement[nodes.size()];
		nodes.toArray(children);
		return children;
	}

	private void recurse(Iterator i, Collection<XmlElement> nodes) {
		while (i.hasNext()) {
			XmlElement link = (XmlElement) i.next();
			nodes.add(link);
			recurse(link.getChildren("guiNodeLinkGuiNodeLink"), nodes);
		}
	}

	@Override
	public void afterImport(DiagramContext diagramContext) {
		super.afterImport(diagramContext);
		Diagram2 diagram = getDiagram();
		if (diagram != null) {
			Connector conns[] = diagram.getConnectors();
			Collection<Connector> messages = new ArrayList<Connector>();
			int n = conns == null ? 0 : conns.length;
			for (int i = 0; i < n; i++) {
				Connector conn = conns[i];
				if (conn.getModelElement() != null
						&& conn.getModelElement().getModelType()
								.equals("Message")) {
					messages.add(conn);
				}
			}
			int j = messages.size();
			// Messages are numbered from 1 by vertical position, top first; a lone message gets
			// "1" without sorting.
			if (j == 1) {
				((ActionElement) ((Connector) messages.toArray()[0])
						.getModelElement()).setSequenceNumber("1");
			} else if (j > 1) {
				Connector array[] = new Connector[j];
				messages.toArray(array);
				// Arrays.sort on objects is stable, so messages at the same height keep the order
				// the diagram listed them in.
				Arrays.sort(array, new MessageOrderComparator(this));
				for (int i = 0; i < j; i++) {
					((ActionElement) array[i].getModelElement())
							.setSequenceNumber(String.valueOf(i + 1));
				}
			}
			// Both minimums start at 0, so a horizontal shift happens only when some element lies
			// at a negative position.
			int xMin = 0;
			int yMin = 0;
			DiagramElement elements[] = diagram.getElements();
			int n2 = elements.length;
			for (int i = 0; i < n2; i++) {
				xMin = Math.min(xMin, elements[i].getX());
				yMin = Math.min(yMin, elements[i].getY());
			}
			if (xMin < 0) {
				// For example a leftmost x of -25 gives dx 35, which moves that element to 10;
				// connector bend points move by the same amount.
				int dx = -xMin + 10;
				for (int i = 0; i < n2; i++) {
					DiagramElement elt = elements[i];
					elt.setX(elt.getX() + dx);
					if (elt instanceof Connector) {
						Point[] points = ((Connector) elt).getPoints();
						int n3 = points == null ? 0 : points.length;
						for (int k = 0; k < n3; k++) {
							points[k].x += dx;
						}
					}
				}
			}
			// Component diagrams keep a band of 40 at the top free.
			int topMargin[] = { 0 };
			if (diagram instanceof ComponentDescriptor) {
				topMargin[0] = 40;
			}
			int yMin2 = topMargin[0];
			if (yMin < yMin2) {
				// yMin is never above 0, so component diagrams are always shifted down: a top at 0
				// gives dy 50, which places it at 50, below the 40 band.
				int dy = -yMin + yMin2 + 10;
				for (int i = 0; i < n2; i++) {
					DiagramElement elt = elements[i];
					elt.setY(elt.getY() + dy);
					if (elt instanceof Connector) {
						Point[] points = ((Connector) elt).getPoints();
						int n3 = points == null ? 0 : points.length;
						for (int k = 0; k < n3; k++) {
							points[k].y += dy;
						}
					}
				}
			}
			if (diagram instanceof ComponentDescriptor) {
			}
		}
	}
}
