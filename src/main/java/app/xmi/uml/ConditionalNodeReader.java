/*
 * Imports ConditionalNode elements in two passes. createCore builds the node through the object
 * node reader, resolves each clause and variable tag under the extension as an owned element bound
 * to the clauses or variables property, then syncs the assured and determinate flags.
 * resolveReferences runs the inherited resolution first, then reads the same tags again. It looks
 * up each xmi.id and adds only the found clause and variable elements to the node's collections.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.statemachine.ObjectNodeReader;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ClauseElement;
import app.model.ConditionalNode;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.VariableElement;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

/**
 * XMIReader for functional elements of type ConditionalNode.
 */
public class ConditionalNodeReader extends ObjectNodeReader {

	@Override
	protected String getStereotype(XmlElement handle) {
		// The same stereotype is returned whatever the handle holds.
		return "ConditionalNode";
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// The cast assumes the inherited creation yields a ConditionalNode for this stereotype.
		ConditionalNode condition = (ConditionalNode) super.createCore(handle,
																	   owner,
																	   property,
																	   context);
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		XmlElement collectionTag;
		ModelProperty mp;
		Iterator iter;
		if (extension != null) {
			// Get the clauses
			collectionTag = extension.getChild("clauses", 0);
			if (collectionTag != null) {
				mp = condition.getModelPropertyByName("clauses");
				iter = collectionTag.getChildrenByName("clause");
				if (iter != null && iter.hasNext()) {
					XmiImporter reader = context.getRepository();
					while (iter.hasNext()) {
						// The owner is null, so the created clause is tied to the node only
						// through the clauses property.
						reader.resolveOwnedElement((XmlElement) iter.next(),
												   null,
												   mp,
												   context);
					}
				}
			}
			// Get the variables
			collectionTag = extension.getChild("variables", 0);
			if (collectionTag != null) {
				mp = condition.getModelPropertyByName("variables");
				iter = collectionTag.getChildrenByName("variable");
				if (iter != null && iter.hasNext()) {
					XmiImporter reader = context.getRepository();
					while (iter.hasNext()) {
						reader.resolveOwnedElement((XmlElement) iter.next(),
												   null,
												   mp,
												   context);
					}
				}
			}
		}
		// The flags are synced after the nested clauses and variables are loaded.
		UseCaseXmiReader.syncBooleanFlag(handle, condition, "assured", "assured");
		UseCaseXmiReader.syncBooleanFlag(handle, condition, "determinate", "determinate");
		return condition;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
		ConditionalNode condition = (ConditionalNode) getElement();
		XmlElement handle = getHandle();
		// Resolve the clauses and variables of this conditional node
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			XmlElement collectionTag;
			Iterator clauses;
			ModelElementCollection mec;
			XmlElement clauseTag;
			ModelElement3 me;
			// Get the clauses
			collectionTag = extension.getChild("clauses", 0);
			if (collectionTag != null) {
				clauses = collectionTag.getChildrenByName("clause");
				if (clauses != null
						&& clauses.hasNext()) {
					// The collection is fetched only when at least one clause tag exists.
					mec = condition.getClauses();
					String clauseId;
					while (clauses.hasNext()) {
						clauseTag = (XmlElement) clauses.next();
						// Clause tags without an xmi.id cannot be matched and are skipped.
						clauseId = clauseTag.getString("xmi.id", (String) null);
						if (clauseId != null) {
							me = context.findModel(clauseId);
							// The type check also drops ids that resolve to null or to elements of
							// another kind.
							if (me instanceof ClauseElement) {
								mec.addMetaModelElement(me);
							}
						}
					}
				}
			}
			// Get the variables
			collectionTag = extension.getChild("variables", 0);
			if (collectionTag != null) {
				// The clause iterator variable is reused for the variable tags.
				clauses = collectionTag.getChildrenByName("variable");
				if (clauses != null
						&& clauses.hasNext()) {
					mec = condition.getVariables();
					String varId;
					while (clauses.hasNext()) {
						clauseTag = (XmlElement) clauses.next();
						varId = clauseTag.getString("xmi.id", (String) null);
						if (varId != null) {
							me = context.findModel(varId);
							if (me instanceof VariableElement) {
								mec.addMetaModelElement(me);
							}
						}
					}
				}
			}
		}
	}

}
