/*
 * Imports a Link as a relation whose ends come from the from and to children named in the
 * constructor, and attaches its slots, classifiers and specification. prepare passes every slot
 * child to the repository. createCore builds the instance specification, reads its visibility and
 * resolves each slot as an owned element under the slots property. resolveReferences, after the
 * superclass's own step, fills the slot and classifier collections and the specification by id
 * lookups in the context.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.AbstractRelationImporter;
import app.xmi.importer.XmiImporter;
import app.model.InstanceSpecElement;
import app.model.LinkSupport;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.Slot;
import app.model.ValueSpecification;
import uml.metamodel.names.ExtensionTags;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;

public class LinkImporter extends AbstractRelationImporter implements
      LinkSupport, ExtensionTags {

   public LinkImporter() {
      super("Link", "from", "to");
   }


   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
      XmiImporter importer = context.getRepository();

      XmlElement slotsElement = handle.childElement("slots", 0);
      if (slotsElement != null) {
         Iterator<?> slots = slotsElement.childIterator();
         if (slots != null && slots.hasNext()) {
            while (slots.hasNext()) {
               XmlElement slot = (XmlElement) slots.next();
               importer.resolveElement(slot, context);
            }
         }
      }
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
         ModelProperty prop, DiagramContext context) {
      // The cast assumes the superclass returns an InstanceSpecElement; any other element makes it
      // throw ClassCastException.
      InstanceSpecElement elemenet = (InstanceSpecElement) super.createCore(handle, parent,
            prop, context);
      XmiPropertyReader.readVisibility(handle, elemenet);

      XmiImporter importer = context.getRepository();

      XmlElement slotsElement = handle.childElement("slots", 0);
      if (slotsElement != null) {
         ModelProperty slotsProp = elemenet.getModelPropertyByName("slots");
         Iterator<?> slots = slotsElement.childIterator();
         while (slots.hasNext()) {
            XmlElement slot = (XmlElement) slots.next();
            // Slots are resolved with a null parent and the slots property; they are attached to
            // the link's collection later, in resolveReferences, by their xmi.id.
            importer.resolveOwnedElement(slot, null, slotsProp, context);
         }
      }

      return elemenet;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      super.resolveReferences(context);

      InstanceSpecElement element = (InstanceSpecElement) getElement();
      // Nothing further is linked when there is no element or it has been deleted.
      if (element != null && !element.isDeleted()) {
         XmlElement handle = getHandle();
         XmlElement slotsElement = handle.childElement("slots", 0);
         if (slotsElement != null) {
            Iterator<?> slots = slotsElement.childIterator();
            if (slots != null && slots.hasNext()) {
               // The slot collection is requested only once at least one slot child exists; each
               // child is matched by its xmi.id, and only results that are Slot instances are
               // added, so ids without such a model are skipped.
               ModelElementCollection collection = element.getSlots(true);

               while (slots.hasNext()) {
                  XmlElement slotHandle = (XmlElement) slots.next();
                  String slotId = slotHandle.attribute("xmi.id",
                        (String) null);
                  if (slotId != null) {
                     ModelElement3 slot = context.findModel(slotId);
                     if (slot instanceof Slot) {
                        collection.addMetaModelElement(slot);
                     }
                  }
               }
            }
         }

         XmlElement classifiersElement = handle.childElement("classifiers", 0);
         if (classifiersElement != null) {
            Iterator<?> classifiers = classifiersElement
                  .namedChildren("classifier");
            if (classifiers != null && classifiers.hasNext()) {
               ModelElementCollection collection = element
                     .getClassifiers(true);

               while (classifiers.hasNext()) {
                  XmlElement classifierHandle = (XmlElement) classifiers.next();
                  String classifierId = classifierHandle.attribute(
                        "xmi.idref", (String) null);
                  if (classifierId != null) {
                     ModelElement3 classifier = context
                           .findModel(classifierId);
                     // A classifier not found as a model is looked up through resolveData and used
                     // only if that returns a ModelElement3; an id that resolves to neither is
                     // dropped without an error.
                     if (classifier == null) {
                        Object data = context.resolveData(classifierId);
                        if (data instanceof ModelElement3) {
                           classifier = (ModelElement3) data;
                        }
                     }

                     if (classifier != null) {
                        collection.addMetaModelElement(classifier);
                     }
                  }
               }
            }
         }

         XmlElement specificationElement = handle.childElement("specification",
               0);
         if (specificationElement != null) {
            String specificationId = specificationElement.attribute("xmi.idref",
                  (String) null);

            // The specification is set only when the referenced model is a ValueSpecification; any
            // other result leaves the specification unchanged.
            ModelElement3 specification = context.findModel(specificationId);
            if (specification instanceof ValueSpecification) {
               element.setSpecification((ValueSpecification) specification);
            }
         }
      }
   }
}
