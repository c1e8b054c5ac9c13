/*
 * Imports XMI activation elements into ActionType models, along with their nested activations and
 * message-end references. prepare hands each direct activation child to the importer's
 * resolveElement. createCore builds the element and attaches nested activations as owned children.
 * resolveReferences then links the messageEnd children by id. Nested activations are met in two
 * phases: once in prepare through resolveElement, and once in createCore through
 * resolveOwnedElement with the new action as owner.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ActionType;
import app2.model.LinkAware;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/** アクティベーションImportHandlerです。 */
public class ActivationHandler extends AbstractElementMapper implements LinkAware,
    XmiTagNames {

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // Only direct activation children are passed to the importer here; a null or empty iterator
    // skips the importer lookup entirely.
    Iterator activations = xml.getChildren("activation");
    if ((activations != null) && (activations.hasNext())) {
      XmiImporter importer = diagramContext.getRepository();
      for (; activations.hasNext();) {
        XmlElement child = (XmlElement) activations.next();
        importer.resolveElement(child, diagramContext);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent, ModelProperty property,
      DiagramContext diagramContext) {
    ActionType action = (ActionType) createForHandle(xml, "Activation",
        UseCaseXmiReader.readName(xml), diagramContext, parent, property, this);
    UseCaseXmiReader.importName(xml, action, diagramContext);
    // The type attribute overrides the element's own default type; when the attribute is absent,
    // the default is written back unchanged.
    action.setType(xml.getAttributeOrDefault("type", action.getDefaultType()));

    Iterator subActivations = xml.getChildren("activation");
    if ((subActivations != null) && (subActivations.hasNext())) {
      ModelProperty activationsP = action
          .getModelPropertyByName("activations");
      // An existing collection is reused so that activations already held are kept; a new list is
      // made only when the property is unset.
      ModelElementCollection activations = action
          .getModelPropertyAsCompositeMetaModelElementCollection("activations");
      if (activations == null) {
        activations = new ModelElementList();
      }
      XmiImporter importer = diagramContext.getRepository();
      for (; subActivations.hasNext();) {
        XmlElement child = (XmlElement) subActivations.next();
        ElementBuilder builder = importer
            .resolveOwnedElement(child, (ModelElement3) action, activationsP,
                diagramContext);
        // Children for which the importer returns no builder are left out of the collection.
        if (builder != null) {
          activations.addMetaModelElement(builder.getElement());
        }
      }
      // The collection is written back so that a freshly made list becomes the element's property.
      action.setModelPropertyAsCompositeMetaModelElementCollection(
          "activations", activations);
    }

    return action;
  }

  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    ModelElement3 message = this.getElement();
    Iterator messageEnds = this.getHandle().getChildren("messageEnd");
    if ((messageEnds != null) && (messageEnds.hasNext())) {
      ModelElementCollection messageEnds2 = message
          .getModelPropertyAsMetaModelElementCollection("messageEnds");
      if (messageEnds2 == null) {
        messageEnds2 = new ModelElementList();
      }
      for (; messageEnds.hasNext();) {
        XmlElement messageEnd = (XmlElement) messageEnds.next();
        // Each messageEnd is matched by its xmi:id attribute; ends with no id, or with no model
        // found through findModel, are skipped, so the collection only receives resolved elements.
        String id = messageEnd.getAttribute("xmi:id");
        if (id != null) {
          ModelElement3 end = diagramContext.findModel(id);
          if (end != null) {
            messageEnds2.addMetaModelElement(end);
          }
        }
      }
      message.setModelPropertyAsMetaModelElementCollection("messageEnds",
          messageEnds2);
    }
  }
}
