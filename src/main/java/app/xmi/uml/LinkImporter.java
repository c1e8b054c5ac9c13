/*
 * Imports a UML:Link as an InstanceSpecification through the ConnectorImporter base, configured
 * with "from" and "to" ends, then fills in its slots, classifiers and specification. Slots pass
 * through three stages: prepare resolves each slot handle, and createCore imports each one through
 * the element's "slots" property. resolveReferences then looks each slot up by xmi.id and adds it
 * to the slot collection. Classifiers and the specification are linked only in resolveReferences,
 * by xmi.idref.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ConnectorImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.InstanceSpecification;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.Slot;
import app.model.ValueSpecification;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Importer for UML:Link.  The link is imported as an instance specification
 * together with its slots, classifiers and specification.
 */
public class LinkImporter extends ConnectorImporter implements XmiTagNames {

  /** Creates the importer configured for Link -> InstanceSpecification. */
  public LinkImporter() {
    // Only the "Link" type and the single-entry from and to name arrays are supplied; the
    // remaining three arguments are null.
    super("Link", new String[] { "from" }, new String[] { "to" }, null, null, null);
  }

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    XmiImporter dataRepository = context.getRepository();
    XmlElement slots = handle.getChild("slots", 0);
    if (null != slots) {
      Iterator iterator = slots.iterateChildren();
      if ((null != iterator) && iterator.hasNext()) {
        while (iterator.hasNext()) {
          dataRepository.resolveElement((XmlElement) iterator.next(), context);
        }
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
                                     ModelProperty mp, DiagramContext context) {
    InstanceSpecification element
      = (InstanceSpecification) super.createCore(handle, parent, mp, context);
    UseCaseXmiReader.importVisibility(handle, element);

    XmiImporter dataRepository = context.getRepository();
    XmlElement slots = handle.getChild("slots", 0);
    if (null != slots) {
      ModelProperty slotsProperty = element.getModelPropertyByName("slots");
      Iterator iterator = slots.iterateChildren();
      // Each slot gets a null owner, so it reaches the element only through slotsProperty.
      while (iterator.hasNext()) {
        dataRepository.resolveOwnedElement((XmlElement) iterator.next(),
                                           null, slotsProperty, context);
      }
    }
    return element;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    // The base resolution runs first. If the element is then absent or deleted, slots, classifiers
    // and specification are left untouched.
    super.resolveReferences(context);

    InstanceSpecification specification = (InstanceSpecification) getElement();
    if ((null == specification) || specification.isDeleted()) {
      return;
    }
    XmlElement handle = super.getHandle();

    // slots are optional and are linked by their xmi.id
    XmlElement slots = handle.getChild("slots", 0);
    if (null != slots) {
      Iterator iterator = slots.iterateChildren();
      if ((null != iterator) && iterator.hasNext()) {
        ModelElementCollection slotsCollection = specification.getSlots();
        while (iterator.hasNext()) {
          XmlElement slotHandle = (XmlElement) iterator.next();
          String slotId = slotHandle.getAttribute("xmi.id", null);
          if (null != slotId) {
            ModelElement3 slot = context.findModel(slotId);
            // The instanceof test also rejects null, so unresolved ids and non-Slot elements are
            // skipped.
            if (slot instanceof Slot) {
              slotsCollection.addMetaModelElement(slot);
            }
          }
        }
      }
    }

    XmlElement classifiersElement = handle.getChild("classifiers", 0);
    if (null != classifiersElement) {
      Iterator classifiers = classifiersElement.getChildren("classifier");
      if ((null != classifiers) && classifiers.hasNext()) {
        ModelElementCollection classifiersCollection = specification.getClassifiers();
        while (classifiers.hasNext()) {
          XmlElement classifierHandle = (XmlElement) classifiers.next();
          String classifierId = classifierHandle.getAttribute("xmi.idref", null);
          if (null != classifierId) {
            ModelElement3 classifier = context.findModel(classifierId);
            // A classifier not found as a model is looked up again through resolveData and used
            // only if that returns a ModelElement3. Ids that resolve to neither are skipped.
            if (null == classifier) {
              Object value = context.resolveData(classifierId);
              if (value instanceof ModelElement3) {
                classifier = (ModelElement3) value;
              }
            }
            if (null != classifier) {
              classifiersCollection.addMetaModelElement(classifier);
            }
          }
        }
      }
    }

    XmlElement specificationElement = handle.getChild("specification", 0);
    if (null != specificationElement) {
      String specificationId = specificationElement.getAttribute("xmi.idref", null);
      if (null != specificationId) {
        ModelElement3 value = context.findModel(specificationId);
        // Only a ValueSpecification is accepted. A missing result or any other type leaves the
        // specification unchanged.
        if (value instanceof ValueSpecification) {
          specification.setSpecification((ValueSpecification) value);
        }
      }
    }
  }
}
