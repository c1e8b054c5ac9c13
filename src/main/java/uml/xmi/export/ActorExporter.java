/*
 * Exports an actor model element as a uml:Actor XMI node in three passes over the same node. First
 * come the identity, name, visibility and flag attributes, with generalization and, under one
 * condition, interfaceRealization children. Next, attributes, operations and actor-specific values
 * go under the node's extension element. Last, each state child is placed as a subvertex inside a
 * region. The shared ExportContext supplies element ids and child lookups, and nested or owned
 * children are handed back to the inherited export methods so their own handlers write their
 * content.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.naming.AccessPolicy;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import uml.model.ActorMarker;
import app.model.ActorNode2;
import app.model.Classifier;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.convert2.StateMachineBuilder;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ActorExporter extends ModelElementExporter implements
		ActorMarker {
	/**
	 * Writes the actor, its owned attributes and operations, and its states.
	 */
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement node,
			ExportContext context) {

		// Attributes and relationship children go directly on the node here; the next pass adds
		// only to the extension element.
		writeActor(element, node, context);

			writeOwnedElements(element, node, context);
		// States are found by the type names StateMachineBuilder reports; a null or empty array
		// skips the loop and no region is requested.
		ModelElement3[] states = context.getChildrenByTypes(element, StateMachineBuilder.getStateTypeNames());
		
		ModelElement3 state;
		if (states != null && states.length > 0) {
			for (int i = 0; i < states.length; i++) {
				state = states[i];
				// Each state gets its own new subvertex child under the region node returned for
				// it, and the owned-element export fills that child with the state's content.
				XmlElement regionNode = StateMachineBuilder.findOrCreateRegion(state, node, context);
				XmlElement subvertexNode = regionNode.addChild("subvertex");

				exportOwnedElement(state, subvertexNode, context);
			}
		}
	}
	

	/**
	 * Writes the Actor element with its generalizations and interface realizations.
	 * 
	 */
	private XmlElement writeActor(ModelElement3 element, XmlElement node,
			ExportContext context) {

		node.setAttribute("xmi:type", "uml:Actor");
		node.setAttribute("xmi:id", context.getElementId(element));

		XmiPropertyIo.exportName(element, node);
		XmiPropertyIo.exportVisibility(element, node);
		XmiPropertyIo.exportBoolean(element, node, "abstract", "isAbstract");
		XmiPropertyIo.exportBoolean(element, node, "leaf", "isLeaf");
		XmiPropertyWriter.writeIsRoot(element, node);

		// The element is cast to Classifier to walk its relationships. Generalizations are always
		// written, realizations only when context.shouldSkipGeometry() is true and
		// RealizationExporter accepts them as interface realizations, and every other relationship
		// type is passed over.
		Iterator connectionsI = ((Classifier) element).toRelationshipIterator();
		while (connectionsI.hasNext()) {
			ModelRelationship next = ((ModelRelationship) connectionsI.next());
			if (next.getModelType().equals("Generalization")) {
				super.exportOwnedElement(next, node.addChild("generalization"),
						context);
			} else if (context.shouldSkipGeometry()){
				// The cast to InterfaceGeneralization is reached only after the model type has
				// matched "Realization".
				if (next.getModelType().equals("Realization") && RealizationExporter.isInterfaceRealization((InterfaceGeneralization)next))
					super.exportOwnedElement(next, node.addChild("interfaceRealization"), context);
			}
		}
		return node;
	}

	private XmlElement writeOwnedElements(ModelElement3 element,
			XmlElement node, ExportContext context) {

		XmlElement ownedElementNode = null;
		XmlElement attributeNode, operationNode;

		// Owned attributes, operations and the actor values all go under the extension element
		// rather than directly under the actor node.
		ownedElementNode = XmiPropertyWriter.getOrCreateExtension(node);

		// Attributes are written in the order the context returns them, one ownedAttribute child
		// each; a null array writes none. Operations below follow the same pattern as
		// ownedOperation children.
		ModelElement3[] attributes = context.getChildrenByType(element,
				"Attribute");
		ModelElement3 attribute;
		if (attributes != null) {
			for (int i = 0, max = attributes.length; i < max; i++) {
				attribute = attributes[i];
				attributeNode = ownedElementNode.addChild("ownedAttribute");

				super.exportNestedElement(attribute, attributeNode, context);
			}
		}

		ModelElement3[] operations = context.getChildrenByType(element,
				"Operation");
		ModelElement3 operation;
		if (operations != null) {
			for (int i = 0, max = operations.length; i < max; i++) {
				operation = operations[i];
				operationNode = ownedElementNode.addChild("ownedOperation");

				super.exportNestedElement(operation, operationNode, context);
			}
		}
		
		// Only ActorNode2 elements get the businessModel child, whose value is the business model
		// turned into text by String.valueOf.
		if (element instanceof ActorNode2) {
			ActorNode2 anode = (ActorNode2) element;
			String businessModel = String.valueOf(anode.getBusinessModel());
			XmlElement businessModelNode = ownedElementNode.addChild("businessModel");

			businessModelNode.setAttribute("xmi:value",businessModel);
	
			AccessPolicy.initialize();
			// The actorId child is added only when AccessPolicy returns a non-null id, and
			// AccessPolicy.initialize() is called before each lookup.
			if (AccessPolicy.getActorId(anode) != null)
			{
				XmlElement idNode = ownedElementNode.addChild("actorId");
				AccessPolicy.initialize();
				idNode.setAttribute("xmi:value",AccessPolicy.getActorId(anode));
			}
			
		}		
		

		return node;

	}

}
