package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import model.objectflow.AbstractObjectFlowState;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Imports a structured activity node.
 */
public class StructuredActivityNodeImporter extends AbstractObjectFlowState {
  /**
   * Supplies the default name used for the object flow state.
   */
  @Override
  protected String readDefaultName(XmlElement node) {
    // Fixed name, independent of the node's content.
    return "StructuredActivityNode";
  }

  /**
   * Overridden to import the node's variables from the XMI extension.
   * @param node the representing XML node
   * @param parent the parent presentation element, if known
   * @param property the property that will hold the element
   * @param context the importing context
   */
  @Override
  protected ModelElement3 createCore(XmlElement node,
                                     ModelElement3 parent, 
                                     ModelProperty property, 
                                     DiagramContext context) {
    // The base class builds the element; only the extension's variables are added here.
    ModelElement3 element = super.createCore(node, parent, property, context);
    XmlElement extension = ImportUtils.getExtension(node);
    if (extension != null) {
      XmlElement variablesNode = extension.child("variables", 0);
      if (variablesNode != null) {
        Iterator variableNodes = variablesNode.children("variable");
        // Nothing is created when there are no variable nodes, so the variables collection stays
        // absent.
        if (variableNodes != null && variableNodes.hasNext()) {
          XmiImporter importer = context.getRepository();
          // Two lookups of the same name: this one is the property handed to the resolver, the
          // next is the collection that is filled.
          ModelProperty variablesProeprty = element.getModelPropertyByName("variables");
          ModelElementCollection variablesProperty = element.getModelPropertyAsCompositeMetaModelElementCollection("variables");
          while (variableNodes.hasNext()) {
            ElementBuilder builder = importer.resolveOwnedElement((XmlElement)variableNodes.next(), null, variablesProeprty, context);
            if (builder != null) {
              ModelElement3 variable = builder.getElement();
              if (variable != null) {
                // The collection is created lazily, only once a variable has actually resolved to
                // an element.
                if (variablesProperty == null) {
                  variablesProperty = new ModelElementList();
                  element.setModelPropertyAsCompositeMetaModelElementCollection("variables", variablesProperty);
                }
                // Variables already in the collection by id are not added twice.
                if (variablesProperty.getMetaModelElementById(variable.getId()) == null) {
                  variablesProperty.addMetaModelElement(variable);
                }
              }
            }
          }
        }
      }
    }
    return element;
  }
}
