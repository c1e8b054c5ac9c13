/*
 * Imports a classifier role as either a component object or an interaction lifeline, choosing by
 * the diagram key read when the builder is attached. onHandlerAdded must therefore run before
 * createCore: until it does, componentOrDeploymentDiagram is false and the lifeline strategy is
 * used. prepare hands the nested concurrents, activations and attribute links in the extension to
 * the repository first. createCore then builds the element and remembers the base classifier
 * reference, and resolveReferences links that base once the other elements exist.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import xmi.element.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class ClassifierRoleImporter extends ModelElementImporter {

   /**
    * True when the diagram key is ComponentDiagram or DeploymentDiagram, and it selects
    * ComponentObjectStrategy in createRoleElement; for example "DeploymentDiagram" gives the model
    * type ComponentObject.
    */
   private boolean componentOrDeploymentDiagram;

   private boolean interactionDiagram;

   /**
    * Id reference of the base classifier, kept from createCore until resolveReferences; it is null
    * when the handle names no base, and then no link is made.
    */
   private String baseId;


   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
      importNestedElements(handle, context);
   }

   /**
    * The three child lists are resolved in the order concurrents, activations, attribute links; a
    * missing extension or list is skipped, and an empty list never fetches the repository.
    */
   private void importNestedElements(XmlElement handle, DiagramContext context) {
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement concurrentsElement = extension.childElement("concurrents",
               0);
         if (concurrentsElement != null) {
            Iterator<?> concurrents = concurrentsElement.childIterator();
            if (concurrents != null && concurrents.hasNext()) {
               XmiImporter importer = context.getRepository();
               while (concurrents.hasNext()) {
                  XmlElement concurrent = (XmlElement) concurrents.next();
                  importer.resolveElement(concurrent, context);
               }
            }
         }

         XmlElement activationsElement = extension.childElement("activations",
               0);
         if (activationsElement != null) {
            Iterator<?> activations = activationsElement.childIterator();
            if (activations != null && activations.hasNext()) {
               XmiImporter importer = context.getRepository();
               while (activations.hasNext()) {
                  XmlElement activation = (XmlElement) activations.next();
                  importer.resolveElement(activation, context);
               }
            }
         }

         XmlElement attributeLinksElement = extension.childElement(
               "attributeLinks", 0);
         if (attributeLinksElement != null) {
            Iterator<?> attributeLinks = attributeLinksElement.childIterator();
            if (attributeLinks != null && attributeLinks.hasNext()) {
               XmiImporter importer = context.getRepository();
               while (attributeLinks.hasNext()) {
                  XmlElement attributeLink = (XmlElement) attributeLinks.next();
                  importer.resolveElement(attributeLink, context);
               }
            }
         }
      }
   }

   @Override
   protected void onHandlerAdded(DiagramElementBuilder builder) {
      super.onHandlerAdded(builder);
      // The key is compared with exact strings, so any other value, including null, leaves both
      // flags false.
      String diagramKey = builder.getContext().getElementsByKey();
      componentOrDeploymentDiagram = "ComponentDiagram".equals(diagramKey)
            || "DeploymentDiagram".equals(diagramKey);
      interactionDiagram = "InteractionDiagram".equals(diagramKey);
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
         ModelProperty prop, DiagramContext context) {
      ModelElement3 element = createRoleElement(handle, parent, prop, context);
      this.baseId = ImportUtils
            .readIdRef(handle,
                  "Behavioral_Elements.Collaborations.ClassifierRole.base");

      return element;
   }

   private ModelElement3 createRoleElement(XmlElement handle,
         ModelElement3 parent, ModelProperty property, DiagramContext context) {
      ElementStrategy strategy;
      if (componentOrDeploymentDiagram) {
         strategy = new ComponentObjectStrategy(this);
      } else {
         strategy = new LifelineStrategy(this);
      }

      ModelElement3 element = createForHandle(handle, strategy.getTypeName(),
            XmiPropertyReader.peekName(handle), context, parent, property, this);
      XmiPropertyReader.readName(handle, element, context);

      XmiPropertyReader.readMultiplicity(handle, element, null, context);
      // Strategy-specific properties are applied after the common name and multiplicity have been
      // read onto the new element.
      strategy.applyProperties(element, handle, context);

      return element;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      if (baseId != null) {
         ImportUtils.linkBaseClassifier(getElement(), baseId, context);
      }
   }

}
