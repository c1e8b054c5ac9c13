/*
 * Imports association connectors as "Association" relationships. Registered handlers map connector
 * codes to names and labels, and AlvoTor_Association is resolved per connector. Before the base
 * lookup, createElement may change the type name, lock the definition, or swap the ends for some
 * codes and stereotypes. finishImport may then add an AssociationClass relationship from the
 * created association to an element whose id is stored in the definition's keyword.
 */
package app.sequence3;

import app.diagram.importer.ImportCollector;
import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.util.Logger;

public class AssociationImporter extends ConnectorImporter {
	/**
	 * Set only when the model accepted both ends of the new AssociationClass; a rejected one is
	 * deleted and this stays null.
	 */
	private Relationship2 associationClass = null;
	
	public AssociationImporter() {
		super("Association");
	}
	
	@Override
	protected void initHandlers() {
		// Most codes map to a fixed name and label. AlvoTor_Composition has a null name, and
		// Determine goes through the parent handler.
		registerSimpleHandler("AlvoTor_Aggregation", "AlvoTorAggregation", "AlvoTorAggregation");	
		registerSimpleHandler("AlvoTor_Assignment", "AlvoTorAssignment", "AlvoTorAssignment");
		putHandler("AlvoTor_Association", new AssociationStereotypeResolver(this));
		registerSimpleHandler("AlvoTor_Communication", "AlvoTorCommunicationPath", "AlvoTorCommunicationPath");
		registerSimpleHandler("AlvoTor_CommunicationPath", "AlvoTorCommunicationPath", "AlvoTorCommunicationPath");
		registerSimpleHandler("AlvoTor_NetworkConnector", "AlvoTorNetwork", "AlvoTorNetwork");	
		registerSimpleHandler("AlvoTor_Composition", null, "AlvoTorComposition");
		registerSimpleHandler("ConversationLink", "ConversationLink", "ConversationLink");
		registerParentHandler("Determine", "determine", "BMMRelationship", "BMMRelationship");
		registerSimpleHandler("DFD_DataFlow", "DFDataFlow", "DFDataFlow");
		registerSimpleHandler("Relationship", "MindConnector", "MindConnector");
		registerSimpleHandler("FK", "DBForeignKey", "DBForeignKey");
	}	

	@Override
	protected boolean allowsMissingEnds() {
		// Compositions tolerate missing ends, and createElement returns null for them, so no
		// element is created.
		if ("AlvoTor_Composition".equals(getDefinition().getCode()))
			return true;
		return super.allowsMissingEnds();	
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		if ("AlvoTor_Composition".equals(getDefinition().getCode())) {
			return null;
		} else if ("Aggregation".equals(getDefinition().getStereotype())) {
			Element2 owner = getDefinition().getOwner();
			Element2 parent = getDefinition().getParent();
			if (owner != null && parent != null &&
					("Change".equals(owner.getAuthor()) || "Change".equals(parent.getAuthor()))) {
				setTypeName("Anchor");
				getDefinition().setLocked(true);
			}
		}
		// An FK association is retyped as a plain "Association" and locked only when neither end's
		// language is "table" or "view". If either end is a table or view, the type name is left
		// as it is.
		if ("Association".equals(getDefinition().getStereotype())
				&& "FK".equals(getDefinition().getCode())) {
			Element2 owner = getDefinition().getOwner();
			Element2 parent = getDefinition().getParent();
			if (owner != null && parent != null &&
					!"table".equals(owner.getLanguage()) &&
					!"view".equals(owner.getLanguage()) &&
					!"table".equals(parent.getLanguage()) &&
					!"view".equals(parent.getLanguage())) {
				setTypeName("Association");
				getDefinition().setLocked(true);
			}
		}
		
		// For Relationship connectors the end with the lower index becomes the owner. For example,
		// owner index 5 and parent index 2 swap, so index 2 becomes the owner. Each diagram
		// connector's source and target are swapped to match. A negative index on either end skips
		// the swap.
		if ("Relationship".equals(getDefinition().getCode())) {
			ClassNode def = getDefinition();
			Element2 owner = def.getOwner();
			Element2 parent = def.getParent();
			if (owner != null && parent != null && owner.getIndex() > -1 && parent.getIndex() > -1) {
				int ownerIndex = owner.getIndex();
				int parentIndex = parent.getIndex();
				if (parentIndex < ownerIndex) {
					def.setOwner(parent);
					def.setParent(owner);
					
					Connector[] conns = def.getConnectors();
					if (conns != null) {
						for (Connector conn : conns) {
							DiagramObject oldSource = conn.getSource();
							conn.setSource(conn.getTarget());
							conn.setTarget(oldSource);
						}
					}
				}
			}
		}
		
		return super.createElement(context);
	}
	
	@Override
	protected void finishImport(ImportContext context) {
		ModelElement3 association = getElement();
		ClassNode def = getDefinition();
		// Runs only for definitions whose path is "Class"; a null keyword means there is no class
		// to attach.
		if (association != null && "Class".equals(def.getPath())) {
			String code = def.getKeyword();
			if (code == null)
				return;
			try {
				// A keyword that is not an integer, or an element that is not a Classifier, throws
				// here. The catch below logs and reports it.
				Classifier to = (Classifier) context.findElement(context.findElementById(Integer.parseInt(code)));
				if (to != null) {
					Relationship2 acl = (Relationship2) context.createModelElement("AssociationClass");
					acl.setFromClassifier((Classifier) association);
					acl.setToClassifier(to);
					// If the model refused either end, the report lists which side was rejected,
					// and the relationship is deleted.
					if (acl.getFromModelElement() != null && acl.getToModelElement() != null) {
						associationClass = acl;
					} else {
						String message = "SimpleRelationship Class's from/to not allowed (deleted): " + acl.getModelType();
						String detail = message;
						if (acl.getFromModelElement() == null)
							detail += "\n   " + association.getModelType() + " -> " + to.getModelType() + " (From not allowed)";
						if (acl.getToModelElement() == null)
							detail += "\n   " + association.getModelType() + " -> " + to.getModelType() + " (To not allowed)";
						context.report(acl, association, to, message, detail);
						acl.delete(new ImportCollector());
					}
				} else {
					String message = "SimpleRelationship Class's to not found: AssociationClass";
					context.report(null, association, null, message, message);
				}	
			} catch (Exception e) {
				Logger.error(e);
				context.reportException(e);
			}
		}
	}

	public Relationship2 getAssociationClass() {
		return associationClass;
	}
}
