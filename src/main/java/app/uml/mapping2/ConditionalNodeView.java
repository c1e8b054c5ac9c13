/*
 * Extends the parameter mapping for a ConditionalNode with its clauses, variables, and assured and
 * determinate flags. createCore first lets the base class build the node. It then resolves each
 * clause and variable from the extension with no owner element, passing only the target property.
 * resolveReferences runs the base class's pass, then finds those same children again by xmi:id and
 * adds them to the node's clause and variable collections, so the links exist only after the
 * second pass.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.ParameterMapper;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.model.ClauseCollection;
import app.model.ClauseElement;
import app.model.ConditionalNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.VariableCollection;
import app.model.VariableElement;
import app.xml.XmlElement;

public class ConditionalNodeView extends ParameterMapper {

	/**
	 * Fixes the element type handed to the base mapper as ConditionalNode.
	 */
	public ConditionalNodeView() {
		super("ConditionalNode");
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		// The cast relies on the base mapper building a ConditionalNode for the type passed in the
		// constructor.
		ConditionalNode conditional = (ConditionalNode)super.createCore(handle, parent, property, context);
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			ModelProperty theClausesProperty = conditional.getModelPropertyByName("clauses");
			XmlElement clauses = extension.getChild("clauses", 0);
			if (clauses != null) {
				Iterator<?> children = clauses.getChildrenNamed("clause");
				if (children != null && children.hasNext()) {
					XmiImporter importer = context.getRepository();
					while (children.hasNext()) {
						// Clauses are created here but attached to the node's collection only in
						// resolveReferences.
						importer.resolveOwnedElement((XmlElement)children.next(), null, theClausesProperty, context);
					}
				}
			}
			ModelProperty theVariablesProperty = conditional.getModelPropertyByName("variables");
			XmlElement variables = extension.getChild("variables", 0);
			if (variables != null) {
				Iterator<?> children = variables.getChildrenNamed("variable");
				if (children != null && children.hasNext()) {
					XmiImporter importer = context.getRepository();
					while (children.hasNext()) {
						importer.resolveOwnedElement((XmlElement)children.next(), null, theVariablesProperty, context);
					}
				}
			}
		}
		XmiPropertyIo.importBoolean(handle, conditional, "assured", "assured");
		XmiPropertyIo.importBoolean(handle, conditional, "determinate", "determinate");
		return conditional;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// The base class resolves its own references first.
		super.resolveReferences(context);
		XmlElement handle = getHandle();
		ConditionalNode conditional = (ConditionalNode)getElement();
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			XmlElement clauses = extension.getChild("clauses", 0);
			if (clauses != null) {
				Iterator<?> children = clauses.getChildrenNamed("clause");
				if (children != null && children.hasNext()) {
					ClauseCollection coll = conditional.getClauses();
					while (children.hasNext()) {
						XmlElement child = (XmlElement)children.next();
						String aliasId = child.getAttributeOr("xmi:id", null);
						// A clause without xmi:id, or whose id resolves to something other than a
						// ClauseElement, is left out of the collection; variables follow the same
						// rule below.
						if (aliasId != null) {
							ModelElement3 referee = context.findModel(aliasId);
							if (referee != null && referee instanceof ClauseElement) {
								coll.addMetaModelElement(referee);
							}
						}
					}
				}
			}
			XmlElement variables = extension.getChild("variables", 0);
			if (variables != null) {
				Iterator<?> children = variables.getChildrenNamed("variable");
				if (children != null && children.hasNext()) {
					VariableCollection coll = conditional.getVariables();
					while (children.hasNext()) {
						XmlElement child = (XmlElement)children.next();
						String aliasId = child.getAttributeOr("xmi:id", null);
						if (aliasId != null) {
							ModelElement3 referee = context.findModel(aliasId);
							if (referee != null && referee instanceof VariableElement) {
								coll.addMetaModelElement(referee);
							}
						}
					}
				}
			}
		}
	}
	
}
