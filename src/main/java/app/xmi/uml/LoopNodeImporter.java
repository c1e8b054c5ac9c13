/*
 * Imports a loop node on top of the object-node reader, adding its variables and the testedFirst
 * flag and reporting "LoopNode" as its stereotype. Variables come from the variable children of
 * the variables element inside the handle's extension. createCore imports each one through the
 * "variables" property. resolveReferences later finds each by xmi.id and adds it to the element's
 * variables collection.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.uml.statemachine.ObjectNodeReader;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class LoopNodeImporter extends ObjectNodeReader {

  @Override
  protected void resolveReferences(DiagramContext context) {
    ModelElement3 element = getElement();
    XmlElement handle = getHandle();
    super.resolveReferences(context);

    // variables are listed by xmi.id under the extension's <variables> element
    XmlElement extension = TypeReferenceHelper.getExtension(handle);
    if (null != extension) {

      XmlElement variblesElem = extension.getChild("variables", 0);
      if (null != variblesElem) {
        Iterator iterator = variblesElem.getChildren("variable");
        if ((null != iterator) && iterator.hasNext()) {
          ModelElementCollection variables
            = element.getModelPropertyAsCompositeMetaModelElementCollection("variables");
          // When the element has no variables collection, a ModelElementList is created and stored
          // first, so resolved variables have somewhere to go.
          if (null == variables) {
            variables = new ModelElementList();
            element.setModelPropertyAsCompositeMetaModelElementCollection("variables", variables);
          }

          while (iterator.hasNext()) {
            XmlElement elem = (XmlElement) iterator.next();
            String variableId = elem.getAttributeValue("xmi.id");
            // Variables whose xmi.id does not resolve are skipped.
            ModelElement3 variable = context.findModel(variableId);
            if (null != variable) {
              variables.addMetaModelElement(variable);
            }
          }
        }
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty mp,
                                     DiagramContext context) {
    ModelElement3 element = super.createCore(handle, parent, mp, context);

    XmlElement extension = TypeReferenceHelper.getExtension(handle);
    if (null != extension) {

      XmlElement variblesElem = extension.getChild("variables", 0);
      if (null != variblesElem) {
        Iterator iterator = variblesElem.getChildren("variable");
        if ((null != iterator) && iterator.hasNext()) {
          XmiImporter dataRepository = context.getRepository();
          // Each variable is handed a null owner plus the element's "variables" property, the same
          // pattern LinkImporter uses for slots.
          ModelProperty mp2 = element.getModelPropertyByName("variables");
          while (iterator.hasNext()) {
            dataRepository.resolveOwnedElement((XmlElement) iterator.next(),
                                               null, mp2, context);
          }
        }
      }
    }

    // Runs after the variables are imported and before the element is returned.
    UseCaseXmiReader.syncBooleanFlag(handle, element, "testedFirst", "testedFirst");
    return element;
  }

  @Override
  protected String getStereotype(XmlElement handle) {
    return "LoopNode";
  }
}
