/*
 * Exports association links. Before export, the names of both ends are resolved. When the writer's
 * save is disabled, a link touching an instance specification or a RealizingClassifier is removed
 * and an error is recorded. A link that has an Association4 among its from or to relationships is
 * not written as an association: each end is handed to the class exporter at the opposite end as
 * an owned attribute, and the link's node is removed. Any other link is written as a
 * uml:Association with a memberEnd/ownedEnd pair for each end.
 */
package uml.xmi.export;

import app.report.ImportError;
import app.export.ElementExporter;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.AbstractionInterface;
import v.model.Association2;
import app.model.Association4;
import app.model.AssociationLink;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.model.RealizingClassifier;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ConnectorExporter extends ModelElementExporter implements AbstractionInterface {
	/**
	 * Only the yes/no answer is needed here, so a throwaway one-slot array takes the found
	 * element.
	 */
	private static boolean hasOtherEnd(AssociationLink link) {
		return findOtherEnd(link, new ModelElement3[1]);
	}
	/**
	 * Checks from-relationships before to-relationships and stops at the first Association4. For a
	 * from-relationship the far element is its to side, for a to-relationship its from side, and
	 * that element is stored in result[0]. Null arrays count as empty, so a link with no
	 * relationships returns false. The caller must pass an array of length at least 1.
	 */
	public static boolean findOtherEnd(AssociationLink link, ModelElement3[] result) {
		Relationship2[] fromRelationships = link.toFromRelationshipArray();
		int max = (fromRelationships == null) ? 0 : fromRelationships.length;
		int i;
		
		for (i = 0; i < max; i++) {
			if (fromRelationships[i] instanceof Association4) {
				result[0] = fromRelationships[i].getToModelElement();
				return true;
			}
		}
		
		Relationship2[] toRelationships = link.toToRelationshipArray();
		max = (toRelationships == null) ? 0 : toRelationships.length;
		
		for (i = 0; i < max; i++) {
			if (toRelationships[i] instanceof Association4) {
				result[0] = toRelationships[i].getFromModelElement();
				return true;
			}
		}

		return false;
	}


	@Override
	protected void prepareElement(ModelElement3 element, ExportContext context) {
		super.prepareElement(element, context);
		
		if (element instanceof AssociationLink) {
			Association2 association = (Association2) element;
			// Make sure the names of both ends are resolved first
			if ((association.getFrom() != null) && (association.getTo() != null)) {
				// Names are resolved only when both ends are present; if either is null, neither
				// is resolved.
				context.getExporter().resolveName(association.getFrom(), context);
				context.getExporter().resolveName(association.getTo(), context);
			}
		}
	}
		
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node, ExportContext context) {
		AssociationLink link = (AssociationLink) element;
		
		// The Instance Specification and Port checks run only when saving is disabled; with saving
		// enabled such links go on to the normal path below.
		if (!context.getExporter().getWriter().isSaveEnabled()) {
			if (link.getFromModelElement() instanceof InstanceSpecElement || link.getToModelElement() instanceof InstanceSpecElement) {
				node.getParent().removeNode(node);
				
				context.addError(new ImportError(link, context.getModel().getName(), 2,
						" connecting with Instance Specification is invalid, it won't be exported into XMI file.", null));
				// Each rejection removes the node, records an ImportError against the model's
				// name, and calls setEnabled(false) before returning.
				setEnabled(false);
				return;
			} 
			
			if (link.getFromModelElement() instanceof RealizingClassifier || link.getToModelElement() instanceof RealizingClassifier) {
				node.getParent().removeNode(node);
				
				context.addError(new ImportError(link, context.getModel().getName(), 2,
						" connecting with Port is invalid, it won't be exported into XMI file.", null));
				setEnabled(false);
				return;
			} 
		}
		
		if ( hasOtherEnd(link) ) {
			// Add each link end as an owned attribute of the class at the opposite end
			if (link.getFromModelElement() != null){
				// The handler registered under the from element's id receives the to end as an
				// attribute, and the handler for the to element receives the from end. A handler
				// that is not a UmlClassWriter gets nothing.
				app.xmi.export.ModelElementExporter fromModelElementExporter = 
							context.getExporter().getModelHandler(context.getElementId(link.getFromModelElement()));
				if (fromModelElementExporter instanceof UmlClassWriter)
					((UmlClassWriter) fromModelElementExporter).addOwnedAttribute(link.getTo(), context);
			}
			if (link.getToModelElement() != null){
				app.xmi.export.ModelElementExporter toModelElementExporter = 
							context.getExporter().getModelHandler(context.getElementId(link.getToModelElement()));
				if (toModelElementExporter instanceof UmlClassWriter)
					((UmlClassWriter) toModelElementExporter).addOwnedAttribute(link.getFrom(), context);
			}
				
			// We want to enable, but not export the link, because we already added it as
			//  an attribute in the uml class
			setEnabled(true);
			
			// Remove the node already written for this link
			node.getParent().removeNode(node);
		}
		else {
			// Without a linked association the link becomes a standalone uml:Association. A
			// missing end only records an ImportError, and the member ends are still written for
			// both sides.
			writeAssociation(element, node, context);

			AssociationLink association = link;
			
			if ((association.getFrom() == null) || (association.getTo() == null)) {
				context.addError(new ImportError(association, context.getModel().getName(), node));
			} 
		
			writeMemberEnd(node, association.getFrom(), context);
			writeMemberEnd(node, association.getTo(), context);
		}
	}

	private XmlElement writeAssociation(ModelElement3 element, XmlElement node, ExportContext context) {
		AssociationLink link = (AssociationLink) element;

		node.setAttribute("xmi:type", "uml:Association");
		node.setAttribute("xmi:id", context.getElementId(link));

		XmiPropertyIo.exportName(link, node);
		XmiPropertyIo.exportBoolean(link, node, "leaf", "isLeaf");
		XmiPropertyIo.exportBoolean(link, node, "abstract", "isAbstract");
		XmiPropertyIo.exportBoolean(link, node, "derived", "isDerived");
		
		// ormDetail is read as a composite meta-model element and, when present, is exported
		// nested inside an ormDetail child of the extension.
		ModelElement3 metaElement = link.getModelPropertyAsCompositeMetaModelElement("ormDetail");
		
		if (metaElement != null) {
			XmlElement child = XmiPropertyWriter.getOrCreateExtension(node).addChild("ormDetail");
			exportNestedElement(metaElement, child, context);
		}
		return node;
	}




	/**
	 * We need to create
	 * <memberEnd xmi:idref="..."/>,
	 * and
	 * <ownedEnd>...</ownedEnd>
	 * @param node
	 * @param targetEnd
	 * @param context
	 */
	protected void writeMemberEnd(XmlElement node, RelationshipEnd2 targetEnd, ExportContext context) {
		// The memberEnd holds only the end's id, while the ownedEnd receives the end's full
		// content from its own exporter, and the two are matched by that id.
		XmlElement memberEndDummyNode = node.addChild("memberEnd");
		memberEndDummyNode.setAttribute("xmi:idref", context.getElementId(targetEnd));
		
		XmlElement ownedEndNode = node.addChild("ownedEnd");
		super.exportOwnedElement(targetEnd, ownedEndNode, context);
	}
}
