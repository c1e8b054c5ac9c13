/*
 * Imports diagrams whose XMI nests the diagram data in mdElement children. The diagram type and
 * the child views are read from the mdElement whose elementClass is DiagramPresentationElement.
 * importFrame attaches the owning model element to the view, and afterImport, which runs after the
 * inherited import, assigns sequence numbers to message connectors by their position.
 * linkRelatedDiagram has an empty body, so no related diagrams are linked here.
 */
package app.xmi.sequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import xmi.diagram2.ModelDiagramImporter;
import app.xmi.UmlXmiNames;
import app.xmi.diagram2.DiagramReader;
import app.xml.XmlElement;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.melvobex.XmiFormatUtils;

public class SequenceDiagramReader extends DiagramReader implements UmlXmiNames, XmiTagNames, UmlXmiTags {


	@Override
	protected String getElementType(XmlElement node) {
		XmlElement presentation = null;
		String diagramType = null;


		// The loop stops at the first DiagramPresentationElement and ignores any later ones; with
		// none, the method returns null.
		Iterator iter = node.getChildren("mdElement");
		if (iter != null && iter.hasNext()) {
			while (presentation == null && iter.hasNext()) {
				XmlElement check = (XmlElement) iter.next();
				if ("DiagramPresentationElement".equals(check.getAttributeValue("elementClass"))) {
					presentation = check;
				}
			}
		}

		if (presentation != null) {
			diagramType = XmiFormatUtils.childText(presentation, "umlType");
			String type = XmiFormatUtils.childText(presentation, "type");
			// umlType wins unless it is missing or the type text is "Business Process Diagram".
			// Spaces are then stripped, so "Business Process Diagram" becomes
			// "BusinessProcessDiagram".
			if (diagramType == null || "Business Process Diagram".equals(type)) {
				diagramType = type;
			}

			if (diagramType != null) {
				diagramType = diagramType.replaceAll(" ", "");
			}
		}

		return diagramType;
	}




	@Override
	protected void importFrame(Diagram2 doc, XmlElement node, DiagramContext cache) {
		// Container views receive the found model element as their owner, and business-process
		// views receive a comment created from it; an unknown id or any other view type leaves the
		// diagram untouched.
		String idRef = getOwnerId(node);
		if (idRef == null) {
			return;
		}

		if (doc instanceof ContainerDiagramView) {
			ModelElement3 element = cache.findModel(idRef);
			if (element != null) {
				((ContainerDiagramView) doc).setOwnerElement(element);
			}
		} else if (doc instanceof BusinessProcessDiagramUI) {
			ModelElement3 element = cache.findModel(idRef);
			if (element != null) {
				((BusinessProcessDiagramUI) doc).setOwnerComment(CommentHelper.createComment(element));
			}
		}
	}





	/**
	 * Prefers the ownerOfDiagram attribute and falls back to the xmi:idref of the first parentID
	 * child; returns null if both are absent.
	 */
	private String getOwnerId(XmlElement node) {
		String idRef = node.getAttribute("ownerOfDiagram", (String) null);
		if (idRef == null) {
			XmlElement parentID = node.getChild("parentID", 0);
			if (parentID != null) {
				idRef = parentID.getAttribute("xmi:idref", (String) null);
			}
		}

		return idRef;
	}




	@Override
	protected void linkRelatedDiagram(XmlElement node, DiagramContext cache) {

	}



	@Override
	protected XmlElement[] getChildNodes(XmlElement node) {
		Iterator iter = node.getChildren("mdElement");
		if (iter != null) {
			Collection col = new ArrayList();

			while (iter.hasNext()) {
				XmlElement mdElement = (XmlElement) iter.next();
				String mdClass = mdElement.getAttribute("elementClass", (String) null);
				// Unlike getElementType, every DiagramPresentationElement contributes here, and
				// only the children that isSupportedElement accepts are kept.
				if (mdClass == null || !"DiagramPresentationElement".equals(mdClass)) {
					continue;
				}

				XmlElement mdViews = mdElement.getChild("mdOwnedViews", 0);
				if (mdViews != null) {
					Iterator nodes = mdViews.getAllChildren();
					while (nodes.hasNext()) {
						XmlElement xml = (XmlElement) nodes.next();
						if (ModelDiagramImporter.isSupportedElement(xml)) {
							col.add(xml);
						}
					}
				}
			}

			int cnt = col.size();
			if (cnt > 0) {
				XmlElement[] childNodes = new XmlElement[cnt];
				col.toArray(childNodes);
				return childNodes;
			}
		}

		return null;
	}


	@Override
	public void afterImport(DiagramContext cache) {

		super.afterImport(cache);
		Diagram2 doc = getDiagram();
		// Only InteractionDiagram views are renumbered, and only connectors whose model element
		// has model type Message are counted.
		if (doc != null && doc.getDiagramType().equals("InteractionDiagram")) {

			Connector[] edges = doc.getConnectors();

			Collection col = new ArrayList();
			int eCnt = (edges == null ? 0 : edges.length);
			for (int i = 0; i < eCnt; i++) {
				if (edges[i].getModelElement() != null
						&& edges[i].getModelElement().getModelType().equals("Message")) {
					col.add(edges[i]);
				}
			}

			// messages are numbered in the order of their position in the diagram
			int mCnt = col.size();
			// A single message gets "1" directly. Several messages are sorted by position first,
			// so positions 40, 10 and 25 receive numbers 3, 1 and 2.
			if (mCnt == 1) {
				Connector edge = (Connector) col.toArray()[0];
				edge.getModelElement().setModelPropertyAsString(
						"sequenceNumber", "1");
			} else if (mCnt > 1) {
				Connector[] messages = new Connector[mCnt];
				col.toArray(messages);
				Arrays.sort(messages, new MessageOrderComparator(this));

				for (int i = 0; i < mCnt; i++) {
					messages[i].getModelElement().setModelPropertyAsString(
							"sequenceNumber", String.valueOf(i + 1));
				}
			}
		}
	}
}
