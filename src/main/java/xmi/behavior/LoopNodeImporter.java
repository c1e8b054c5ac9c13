/*
 * Imports a loop node on top of the object flow state import, adding its variables and the
 * testedFirst flag. createCore resolves each variable child of the extension as an owned element
 * under the variables property and reads testedFirst. resolveReferences, after the superclass's
 * step, looks each variable up by xmi.id and adds the models it finds to the variables collection.
 * A variable is therefore collected only if a model with its id exists by the time references are
 * resolved.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import model.objectflow.AbstractObjectFlowState;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class LoopNodeImporter extends AbstractObjectFlowState {

   @Override
   protected void resolveReferences(DiagramContext context) {
      ModelElement3 element = getElement();
      XmlElement handle = getHandle();

      super.resolveReferences(context);

      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement variablesElement = extension.childElement("variables", 0);
         if (variablesElement != null) {

            Iterator<?> variables = variablesElement
                  .namedChildren("variable");
            if (variables != null && variables.hasNext()) {

               // The collection is created only when a variable child exists, and an existing
               // collection is appended to rather than replaced.
               ModelElementCollection variablesCollection = element
                     .getModelPropertyAsCompositeMetaModelElementCollection("variables");
               if (variablesCollection == null) {
                  variablesCollection = new ModelElementList();
                  element
                        .setModelPropertyAsCompositeMetaModelElementCollection(
                              "variables", variablesCollection);
               }

               while (variables.hasNext()) {
                  XmlElement variableElement = (XmlElement) variables.next();

                  String variableId = variableElement.getAttribute("xmi.id");
                  // Variables with no model for their xmi.id are skipped.
                  ModelElement3 variableElem = context.findModel(variableId);
                  if (variableElem != null) {
                     variablesCollection.addMetaModelElement(variableElem);
                  }
               }
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
         ModelProperty prop, DiagramContext context) {
      ModelElement3 node = super.createCore(handle, parent, prop, context);

      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {

         XmlElement variablesElement = extension.childElement("variables", 0);
         if (variablesElement != null) {
            Iterator<?> variables = variablesElement
                  .namedChildren("variable");
            if (variables != null && variables.hasNext()) {

               ModelProperty variablesProp = node
                     .getModelPropertyByName("variables");

               XmiImporter importer = context.getRepository();

               while (variables.hasNext()) {
                  XmlElement variableElement = (XmlElement) variables.next();

                  // Each variable is resolved with no parent; it is linked into the variables
                  // collection later, by id.
                  importer.resolveOwnedElement(variableElement, null,
                        variablesProp, context);
               }
            }
         }
      }

      // Sets testedFirst through XmiPropertyReader.readBooleanProperty, passing the same name for
      // both name arguments.
      XmiPropertyReader.readBooleanProperty(handle, node, "testedFirst",
            "testedFirst");
      return node;
   }

   @Override
   protected String readDefaultName(XmlElement handle) {
      // A fixed default name; the handle is not consulted.
      return "LoopNode";
   }
}
