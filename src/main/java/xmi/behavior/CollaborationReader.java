/*
 * Imports a collaboration handle together with its owned elements and interactions, and decides
 * whether the result is a Frame or a Collaboration. The diagram key seen when the handler is added
 * sets sequenceDiagram, and makeElement combines that flag with the extension's modelType to pick
 * a ClassifierBuilder. prepare and createCore walk the same two child lists: prepare hands each
 * child to resolveElement, while createCore hands it to resolveOwnedElement with the new element
 * as owner. resolveReferences then collects the owned gate children into the element's gates
 * collection.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;

public class CollaborationReader extends ModelElementImporter {
   /**
    * False for the CommunicationDiagram and InteractionDiagram keys and true for any other key; it
    * stays false until onHandlerAdded runs.
    */
   private boolean sequenceDiagram = false;

   @Override
   protected void onHandlerAdded(DiagramElementBuilder chooser) {
      super.onHandlerAdded(chooser);

      // equals is called on this value directly, so getElementsByKey must return a non-null key
      // here.
      String test  = chooser.getContext().getElementsByKey();

      if (test.equals("CommunicationDiagram") || test.equals("InteractionDiagram")) {
         sequenceDiagram = false;
      }
      else {
         sequenceDiagram = true;
      }
   }

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
      // Only the first ownedElement container is scanned, and every child in it is passed to the
      // importer whatever its tag.
      XmlElement ownedElems = handle.getChild("Foundation.Core.Namespace.ownedElement", 0);
      if (ownedElems != null) {
         Iterator children = ownedElems.childIterator();
         if (children != null) {
            XmiImporter importer = context.getRepository();
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               importer.resolveElement(test, context);
            }
         }
      }
      XmlElement interactionList = handle.getChild("Behavioral_Elements.Collaborations.Collaboration.interaction", 0);
      if (interactionList != null) {
         // Only children named Interaction are taken here, unlike the ownedElement loop, which
         // takes every child.
         Iterator children = interactionList.namedChildren("Behavioral_Elements.Collaborations.Interaction");
         if (children != null) {
            XmiImporter importer = context.getRepository();
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               importer.resolveElement(test, context);
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, 
                         ModelProperty property, DiagramContext context) {
      // The element is built before the children so that it can be passed to them as their owner.
      ModelElement3 newElement =  makeElement(handle, parent, property, context);
      XmlElement ownedElems = handle.getChild("Foundation.Core.Namespace.ownedElement", 0);
      if (ownedElems != null) {
         Iterator children = ownedElems.childIterator();
         if (children != null) {
           XmiImporter importer = context.getRepository();
           while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               // The new element is passed as the owner, with no property.
               importer.resolveOwnedElement(test, newElement, null, context);
           }
         }
      }
      XmlElement interactionList = handle.getChild("Behavioral_Elements.Collaborations.Collaboration.interaction", 0);
      if (interactionList != null) {
         Iterator children = interactionList.namedChildren("Behavioral_Elements.Collaborations.Interaction");
         if (children != null) {
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               context.getRepository().resolveOwnedElement(test, newElement, null, context);
            }
         }
      }

      return newElement;
   }

   private ModelElement3 makeElement(XmlElement handle, ModelElement3 parent, 
                     ModelProperty property, DiagramContext context) {
      // asFrame is true only when the extension's modelType value is exactly Frame.
      boolean asFrame = false;
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement modelType = extension.getChild("modelType",  0);
         if (modelType != null) {
            asFrame = "Frame".equals(modelType.getAttributeWithDefault("xmi.value",  null));
         }
      }
      ClassifierBuilder builder = null;
      // A Frame is chosen whenever modelType says Frame or sequenceDiagram is false. Example: the
      // key InteractionDiagram with no modelType gives a Frame, while any other key with no
      // modelType gives a Collaboration.
      if (asFrame || !sequenceDiagram) {
         builder = new FrameBuilder();
      }
      else {
         builder = new CollaborationBuilder();
      }
      // This reader is passed as the ElementBuilder that the chosen builder hands to
      // createForHandle.
      return builder.build(handle, parent, property, context, this);
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      ModelElement3 element = getElement();
      XmlElement handle = getHandle();
      XmlElement ownedElems = handle.getChild("Foundation.Core.Namespace.ownedElement", 0);
      if (ownedElems != null) {
         // Gates are matched by their own xmi.id through findModel; gates whose id finds no
         // element are skipped.
         Iterator children = ownedElems.namedChildren("gate");
         if (children != null) {
            ModelElementCollection gates = element.getModelPropertyAsMetaModelElementCollection("gates");
            // An absent collection is replaced with a new list, and the list is written back after
            // the loop even when no gate resolved.
            if (gates == null) {
               gates = new ModelElementList();
            }
            while (children.hasNext()) {
               XmlElement test = (XmlElement) children.next();
               ModelElement3 g = context.findModel(test.getAttributeValue("xmi.id"));
               if (g != null) {
                  gates.addMetaModelElement(g);
               }
            }
            element.setModelPropertyAsMetaModelElementCollection("gates", gates);
         }
      }
   }
}
