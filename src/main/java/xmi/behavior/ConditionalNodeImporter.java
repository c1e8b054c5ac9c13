/*
 * Imports a ConditionalNode on top of the object-flow-state import done by the superclass.
 * createCore lets the superclass build the node, then resolves each clause and variable listed in
 * the element's extension without an owner, and reads the assured and determinate flags.
 * resolveReferences later reads the same extension again through the stored handle, looks up each
 * clause and variable by its xmi.id, and adds the matches to the node's collections. Those lookups
 * can only find models already registered under their xmi.id.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ClauseElement;
import app.model.ConditionalNode;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.VariableElement;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import model.objectflow.AbstractObjectFlowState;

/**
 * Imports XMI.content ConditionalNode sub-elements.
 */
public class ConditionalNodeImporter extends AbstractObjectFlowState {
  /**
   * Creates and returns name to use with created model elements.
   * @param element the XML element to be processed
   * @return string
   */
  @Override
  protected String readDefaultName(XmlElement element) {
    // The default name is always this fixed string, whatever the element holds.
    return "ConditionalNode";
  }

  /**
   * Overridden to honor referenced elements in extensions
   * @param element the XML element to be processed
   * @param owner the owner of the element constructed
   * @param ownerProperty the owner's property of the element constructed
   * @param context import context
   * @return ModelElement3
   */
  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty,
    DiagramContext context) {
    // The cast assumes the superclass created a ConditionalNode for this element kind.
    ConditionalNode target = (ConditionalNode) super.createCore(element,
      owner, ownerProperty, context);
    XmlElement extElement = ImportUtils.getExtension(element);
    if (extElement != null) {
      XmlElement clausesElement = extElement.getChild("clauses", 0);
      if (clausesElement != null) {
        // The property is looked up on the node so that each resolved clause is told which
        // property it belongs to.
        ModelProperty clauseProperty = target.getModelPropertyByName("clauses");
        Iterator clausesIterator = clausesElement.iterateChildrenByName("clause");
        // The hasNext test means an empty clauses list never fetches the repository.
        if (clausesIterator != null && clausesIterator.hasNext()) {
          XmiImporter importer = context.getRepository();
          while (clausesIterator.hasNext()) {
            XmlElement clauseElem = (XmlElement) clausesIterator.next();
            // The owner is null, so the clause is not attached to the node here; resolveReferences
            // adds it to the clauses collection by id.
            importer.resolveOwnedElement(clauseElem,
              null /* owner */, clauseProperty, context);
          }
        }
      }

      // Variables follow the same two-step pattern as clauses: they are resolved here with no
      // owner and linked later.
      XmlElement variablesElement = extElement.getChild("variables", 0);
      if (variablesElement != null) {
        ModelProperty variableProperty = target.getModelPropertyByName("variables");
        Iterator variableIterator = variablesElement.iterateChildrenByName("variable");
        if (variableIterator != null && variableIterator.hasNext()) {
          XmiImporter importer = context.getRepository();
          while (variableIterator.hasNext()) {
            XmlElement variableElem = (XmlElement) variableIterator.next();
            importer.resolveOwnedElement(variableElem,
              null /* owner */, variableProperty, context);
          }
        }
      }
    }

    // Both flags are read from the element itself, not from the extension, and after the clause
    // and variable children.
    XmiPropertyReader.readBooleanProperty(element, target, "assured", "assured");
    XmiPropertyReader.readBooleanProperty(element, target, "determinate", "determinate");
    return target;
  }

  /**
   * Overridden to honor referenced elements in extensions
   * @param context the import context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    // The superclass references are resolved first, before this node's clauses and variables are
    // linked.
    super.resolveReferences(context);
    ConditionalNode elem = (ConditionalNode) getElement();
    // resolveReferences is given no XML element, so it reads the extension from the handle kept
    // during creation.
    XmlElement handleElem = ImportUtils.getExtension(getHandle());
    if (handleElem != null) {
      XmlElement clausesElement = handleElem.getChild("clauses", 0);
      if (clausesElement != null) {
        Iterator clausesIterator = clausesElement.iterateChildrenByName("clause");
        if (clausesIterator != null && clausesIterator.hasNext()) {
          ModelElementCollection clausesCollection = elem.getClauses();
          while (clausesIterator.hasNext()) {
            XmlElement clauseElem = (XmlElement) clausesIterator.next();
            // A clause without an xmi.id is skipped because it cannot be looked up.
            String xmiId = clauseElem.getAttribute("xmi.id", (String) null);
            if (xmiId != null) {
              ModelElement3 clause = context.findModel(xmiId);
              // A missing model or a model of another type fails this test and is not added.
              if (clause instanceof ClauseElement) {
                clausesCollection.addMetaModelElement(clause);
              }
            }
          }
        }
      }
      XmlElement variablesElement = handleElem.getChild("variables", 0);
      if (variablesElement != null) {
        Iterator variablesIterator = variablesElement.iterateChildrenByName("variable");
        if (variablesIterator != null && variablesIterator.hasNext()) {
          ModelElementCollection variablesCollection = elem.getVariables();
          while (variablesIterator.hasNext()) {
            XmlElement clauseElem = (XmlElement) variablesIterator.next();
            String xmiId = clauseElem.getAttribute("xmi.id", (String) null);
            if (xmiId != null) {
              // As with clauses, only an id that resolves to a VariableElement is added to the
              // variables.
              ModelElement3 variable = context.findModel(xmiId);
              if (variable instanceof VariableElement) {
                variablesCollection.addMetaModelElement(variable);
              }
            }
          }
        }
      }
    }
  }
}
