/*
 * Maps diagram XML children and edges whose names come from href references. Names are resolved
 * with ElementNameResolver subclasses, and a Usage dependency is created for a usage edge whose
 * name has no model element yet. readNameOrType resolves the name and, when reading, creates and
 * stereotypes the Usage; applyElementSettings later links its client and supplier from the
 * connector's end nodes, so it depends on readNameOrType having run first on the same mapper
 * instance. getOrCreateElement binds each new element to its resolved name and registers it with
 * the repository.
 */
package app.uml.mapping3;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementImporter;
import app.model.Classifier;
import v.model.DependencyRelation;
import app.model.ModelElement3;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.xml.XmlElement;

/**
 * Mapper that resolves names of referenced elements and creates Usage dependencies
 * for usage edges.
 */
public class UsageElementResolver extends UmlElementMapper {

   /**
    * Set by readNameOrType only when a new Usage was created; it stays set on this instance for
    * the later applyElementSettings call.
    */
   private DependencyRelation usageElement;

   @Override
   protected boolean hasHandlerKey() {
      // OwnedElement nodes are accepted only when their first element child exists and is not
      // marked xsi:nil; other types pass whenever the inherited check does.
      if (super.hasHandlerKey()) {
         // selection by element's type
         if ("OwnedElement".equals(getNode().getAttribute("type", null))) {
            final XmlElement element = getNode().getChild("element", 0);
            return element != null && !element.getBooleanAttribute("xsi:nil", false);
         }
         return true;
      }
      return false;
   }

   @Override
   public String getPreferredShapeType(final XmlElement xmlElement, final ModelElement3 modelElement) {
      // An OwnedElement edge without a model element is drawn as Containment.
      if (modelElement == null &&
          xmlElement.getTagName().equals("edges") && "OwnedElement".equals(xmlElement.getAttribute("type", null))) {
         return "Containment";
      }
      return super.getPreferredShapeType(xmlElement, modelElement);
   }

   @Override
   protected String readNameOrType(final XmlElement xmlElement, final DiagramContext context, final boolean read) {
      // Falls back to the inherited lookup when no resolver fits the tag or resolution yields
      // null.
      final String name = readBounds(xmlElement);
      if (name != null) {
         if (read) {
            final XmlElement ref = xmlElement.getChild("element", 0);
            if (ref != null && "uml:Usage".equals(ref.getAttribute("xmi:type", null))) {
               // The Usage is created only if nothing is bound to this name yet, so reading the
               // same edge again does not make a second one.
               if (context.findModel(name) == null) {
                  usageElement = (DependencyRelation)getOrCreateElement(context, name, "Usage");
                  usageElement.getStereotypable().ensureHasStereotype("use", context.getProject().getModelRoot());
               }
            }
         }
         return name;
      }
      return super.readNameOrType(xmlElement, context, read);
   }

   /**
    * Returns null for tags other than children and edges, and when there is no element child.
    */
   public static String readBounds(final XmlElement xmlElement) {
      final ElementNameResolver nameResolver = createKindResolver(xmlElement);
      return nameResolver == null ? null : nameResolver.resolveName(xmlElement, xmlElement.getChild("element", 0));
   }

   public static ElementNameResolver createKindResolver(final XmlElement xmlElement) {
      final XmlElement reference = xmlElement.getChild("element", 0);
      if (reference != null) {
         // Children always use PropertiesNameResolver; edges use it only for uml:Property
         // references and use ProjectNameResolver otherwise, which orders the source and target
         // parts.
         if (xmlElement.getTagName().equals("children")) {
            return new PropertiesNameResolver();
         } else if (xmlElement.getTagName().equals("edges")) {
            if ("uml:Property".equals(reference.getAttribute("xmi:type", null))) {
               return new PropertiesNameResolver();
            } else {
               return new ProjectNameResolver();
            }
         }
      }
      return null;
   }

   @Override
   protected void applyElementSettings(final XmlElement xmlElement, final DiagramContext context, final DiagramElementBuilder builder) {
      super.applyElementSettings(xmlElement, context, builder);
      // Client and supplier are filled only while both are still unset, so a Usage is linked once;
      // an end whose model element is not a Classifier stays unset.
      if (usageElement != null && usageElement.getClient() == null && usageElement.getSupplier() == null) {
         if (getElement() instanceof Connector) {
            final Connector conntector = (Connector) getElement();
            final DiagramNode source = conntector.getSource();
            final DiagramNode target = conntector.getTarget();
            if (source != null && source.getModelElement() instanceof Classifier) {
               usageElement.setClient((Classifier)source.getModelElement());
            }
            if (target != null && target.getModelElement() instanceof Classifier) {
               usageElement.setSupplier((Classifier)target.getModelElement());
            }
         }
      }
   }

   public final ModelElement3 getOrCreateElement(final DiagramContext context, final String id, final String type) {
      ModelElement3 elm = context.findModel(id);
      if (elm == null) {
         // A new element is marked dirty, bound under id so that findModel finds it next time, and
         // registered with the repository through an ElementImporter that wraps it.
         elm = context.getProject().getModelRoot().createElement(type);
         context.markDirty(elm);
         context.bindModel(elm, id);
         final ElementImporter importer = new ElementImporter();
         importer.setElement(elm);
         context.getRepository().register(id, importer, context);
      }
      return elm;
   }
}
