/*
 * Supplies the InteractionLifeLine type for classifier roles outside component and deployment
 * diagrams, and fills the new lifeline from the handle's extension. applyProperties first copies
 * the active, stopped and multiObject flags and an optional multiplicity detail. It then resolves
 * the concurrents, attribute links and activations children through the repository as owned
 * elements of the lifeline, and adds each result to the matching collection property. Each helper
 * looks the extension up again, so each reads the same handle independently.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class LifelineStrategy implements ElementStrategy {

   final ClassifierRoleImporter owner;


   public LifelineStrategy(ClassifierRoleImporter owner) {
      super();
      this.owner = owner;
   }


   /**
    * ClassifierRoleImporter passes this name to createForHandle as the model type of the new
    * element.
    */
   public String getTypeName() {
      return "InteractionLifeLine";
   }

   public void applyProperties(ModelElement3 element, XmlElement handle,
         DiagramContext context) {
      XmiImporter importer = context.getRepository();
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         // Each boolean is set only when its child exists, from that child's xmi.value attribute.
         XmlElement activeElem = extension.childElement("active", 0);
         if (activeElem != null) {
            element.setModelPropertyAsBoolean("active",
                  activeElem.booleanAttribute("xmi.value"));
         }

         XmlElement stoppedElem = extension.childElement("stopped", 0);
         if (stoppedElem != null) {
            element.setModelPropertyAsBoolean("stopped",
                  stoppedElem.booleanAttribute("xmi.value"));
         }

         XmlElement multiObjectElem = extension.childElement("multiObject", 0);
         if (multiObjectElem != null) {
            element.setModelPropertyAsBoolean("multiObject",
                  multiObjectElem.booleanAttribute("xmi.value"));
         }

         XmlElement multiplicityDetailElem = extension.childElement(
               "multiplicityDetail", 0);
         if (multiplicityDetailElem != null) {
            // Only the first child of multiplicityDetail is imported; it is resolved with no
            // parent under the lifeline's multiplicityDetail property and then stored as that
            // composite property.
            XmlElement multiplicityElement = multiplicityDetailElem.childAt(0);
            if (multiplicityElement != null) {
               ModelElement3 detail = importer.resolveOwnedElement(
                     multiplicityElement, null,
                     element.getModelPropertyByName("multiplicityDetail"),
                     context).getElement();
               element.setModelPropertyAsCompositeMetaModelElement(
                     "multiplicityDetail", detail);
            }
         }
      }

      applyConcurrents(handle, element, context);
      applyAttributeLinks(handle, element, context);

      applyActivations(handle, element, context);

   }


   /**
    * Creates the concurrents collection only when at least one child exists, and appends to an
    * existing collection rather than replacing it; the local named activations holds the
    * concurrents collection.
    */
   private void applyConcurrents(XmlElement handle, ModelElement3 element,
         DiagramContext context) {
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement concurrentsElement = extension
               .childElement("concurrents", 0);
         if (concurrentsElement != null) {
            Iterator<?> concurrents = concurrentsElement.childIterator();
            if (concurrents != null && concurrents.hasNext()) {
               ModelElementCollection activations = element
                     .getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
               if (activations == null) {
                  activations = new ModelElementList();
                  element.setModelPropertyAsCompositeMetaModelElementCollection(
                        "concurrents", activations);
               }
               ModelProperty prop = element
                     .getModelPropertyByName("concurrents");
               XmiImporter importer = context.getRepository();

               // Each concurrent is resolved with the lifeline as parent and the concurrents
               // property, and the element from the returned builder is appended in document
               // order.
               while (concurrents.hasNext()) {
                  XmlElement concurrent = (XmlElement) concurrents.next();
                  ModelElement3 obj = importer.resolveOwnedElement(concurrent,
                        element, prop, context).getElement();
                  activations.addMetaModelElement(obj);
               }
            }
         }
      }
   }

   /**
    * Follows the same pattern as applyConcurrents for attribute links: nothing is created or
    * resolved when the list is missing or empty.
    */
   private void applyAttributeLinks(XmlElement handle, ModelElement3 element,
         DiagramContext context) {
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement attributeLinksElement = extension.childElement(
               "attributeLinks", 0);
         if (attributeLinksElement != null) {
            Iterator<?> attributeLinks = attributeLinksElement.childIterator();
            if (attributeLinks != null && attributeLinks.hasNext()) {

               ModelProperty prop = element
                     .getModelPropertyByName("attributeLinks");
               ModelElementCollection links = element
                     .getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
               if (links == null) {
                  links = new ModelElementList();
                  element.setModelPropertyAsCompositeMetaModelElementCollection(
                        "attributeLinks", links);
               }
               XmiImporter importer = context.getRepository();

               while (attributeLinks.hasNext()) {
                  XmlElement attributeLink = (XmlElement) attributeLinks.next();

                  ModelElement3 link = importer.resolveOwnedElement(
                        attributeLink, element, prop, context).getElement();
                  links.addMetaModelElement(link);
               }
            }
         }
      }
   }

   /**
    * Unlike the other two helpers, this one creates the activations collection before the
    * extension is checked, so every lifeline handled here ends up with an activations collection,
    * possibly empty. MessageImporter.linkActivation reads this collection to pick a default
    * activation.
    */
   private void applyActivations(XmlElement handle, ModelElement3 element,
         DiagramContext context) {
      ModelProperty prop = element.getModelPropertyByName("activations");
      ModelElementCollection activations = element
            .getModelPropertyAsCompositeMetaModelElementCollection("activations");
      if (activations == null) {
         activations = new ModelElementList();
         element.setModelPropertyAsCompositeMetaModelElementCollection(
               "activations", activations);
      }

      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement activationsElement = extension.childElement("activations",
               0);
         if (activationsElement != null) {
            Iterator<?> activationIterator = activationsElement.childIterator();
            if (activationIterator != null && activationIterator.hasNext()) {
               XmiImporter importer = context.getRepository();

               while (activationIterator.hasNext()) {
                  XmlElement activationElement = (XmlElement) activationIterator
                        .next();

                  // Activations are resolved with the lifeline as parent under the activations
                  // property and appended in document order.
                  ModelElement3 activation = importer.resolveOwnedElement(
                        activationElement, element, prop, context).getElement();
                  activations.addMetaModelElement(activation);
               }
            }
         }
      }
   }

}
