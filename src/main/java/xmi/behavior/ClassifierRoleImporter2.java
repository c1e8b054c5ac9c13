package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

/**
 * Imports XMI.content ClassifierRole target model elements
 * and their sub-elements. <br>
 * Handles the owned elements found in the <i>concurrents</i> and
 * <i>activations</i> children of the element.
 */
public class ClassifierRoleImporter2 extends ModelElementImporter {
  /**
   * The base classifier reference read in <i>createCore</i>, linked in
   * <i>resolveReferences</i>.
   */
  private String baseName;


  /**
   * Create preliminary import entities.<br>
   * The concurrents and activations children of <i>element</i> are
   * being processed. Preliminary model elements are being created via
   * {@link XmiImporter#resolveElement} call.
   * @param element the XML element to be processed
   * @param context the import context
   */
  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
    // The prepare pass only registers preliminary entities for each child; ownership and
    // collection membership are set later in createCore, so both passes must walk the same
    // children.
    XmlElement rootConcurrentXml = element.getChild("concurrents", 0);
    if (rootConcurrentXml != null) {
      XmiImporter importer = context.getRepository();
      Iterator it = rootConcurrentXml.iterateChildren();
      while (it.hasNext()) {
        XmlElement conElem = (XmlElement) it.next();
        importer.resolveElement(conElem, context);
      }
    }
    // Activations get the same preliminary pass as concurrents, so later references to them can be
    // resolved regardless of document order.
    XmlElement rootActivationsXml = element.getChild("activations", 0);
    if (rootActivationsXml != null) {
      XmiImporter importer = context.getRepository();
      Iterator it = rootActivationsXml.iterateChildren();
      while (it.hasNext()) {
        XmlElement conElem = (XmlElement) it.next();
        importer.resolveElement(conElem, context);
      }
    }
  }

  /**
   * Create actual model classes and link them to the resolved prototypes.<br>
   * Process concurrents and activations of the ClassifierRole.
   * @param element the XML element to be processed
   * @param owner the owner of the element constructed
   * @param ownerProperty the owner's property of the element constructed
   * @param context the import context
   * @return the main model element constructed for <i>element</i>
   */
  @Override
  protected ModelElement3 createCore(XmlElement element,
    ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
    // This either reuses a concurrent already owned by owner with the same xmi.id or creates a new
    // one, so re-importing a role does not duplicate it.
    ModelElement3 result = findOrCreateRole(element, owner, ownerProperty,
      context);

    // concurrents
    XmlElement rootConcurrentXml = element.getChild("concurrents", 0);
    if (rootConcurrentXml != null) {
      // The collection is created lazily and stored back on the role before any child is added, so
      // the child builders see the collection already attached.
      ModelElementCollection concurrentsColl =
        result.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
      if (concurrentsColl == null) {
        concurrentsColl = new ModelElementList();
        result.setModelPropertyAsCompositeMetaModelElementCollection(
          "concurrents", concurrentsColl);
      }

      XmiImporter importer = context.getRepository();
      Iterator it = rootConcurrentXml.iterateChildren();
      ModelProperty concurrentProp = result.getModelPropertyByName("concurrents");
      while (it.hasNext()) {
        XmlElement conceptElem = (XmlElement) it.next();
        // A null builder means the child was not resolved (for example, it was skipped), so it is
        // not added to the collection.
        ElementBuilder builder = importer.resolveOwnedElement(conceptElem,
          result, concurrentProp, context);
        if (builder != null) {
          concurrentsColl.addMetaModelElement(builder.getElement());
        }
      }
    }
    // activations
    XmlElement rootActivationXml = element.getChild("activations", 0);
    if (rootActivationXml != null) {
      // This mirrors the concurrents branch, with children kept in document order in the
      // activations collection.
      ModelElementCollection activationsColl =
        result.getModelPropertyAsCompositeMetaModelElementCollection("activations");
      if (activationsColl == null) {
        activationsColl = new ModelElementList();
        result.setModelPropertyAsCompositeMetaModelElementCollection(
          "activations", activationsColl);
      }

      ModelProperty activationProp = result.getModelPropertyByName("activations");
      XmiImporter importer = context.getRepository();
      Iterator it = rootActivationXml.iterateChildren();
      while (it.hasNext()) {
        XmlElement activationElem = (XmlElement) it.next();
        ElementBuilder builder = importer.resolveOwnedElement(activationElem,
          result, activationProp, context);
        if (builder != null) {
          activationsColl.addMetaModelElement(builder.getElement());
        }
      }
    }
    return result;
  }

  /**
   * @param element the XML element to be processed
   * @param owner the owner of the element constructed
   * @param ownerProperty the owner's property of the element constructed
   * @param context import context
   * @return a model element corresponding to the element being resolved
   */
  private ModelElement3 findOrCreateRole(XmlElement element,
    ModelElement3 owner, ModelProperty ownerProperty, DiagramContext context) {
    ModelElement3 target = null;
    // The xmi.id is compared with equals on it; a role without an xmi.id never matches an
    // existing concurrent, so a new one is created.
    String xmiId = element.getAttributeValue("xmi.id");

    // reuse an existing concurrent of the owner with the same id
    if (owner != null && xmiId != null) {
      ModelElementCollection sameTypeColl =
        owner.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
      if (sameTypeColl != null) {
        Iterator itEx = sameTypeColl.metaModelElementIterator();
        // The search stops at the first match; if ids are duplicated, later concurrents with the
        // same id are never reused.
        while (target == null && itEx.hasNext()) {
          ModelElement3 me = (ModelElement3) itEx.next();
          if (xmiId.equals(me.getId())) {
            target = me;
          }
        }
      }
    }

    if (target == null) {
      String name = XmiPropertyReader.peekName(element);
      // The name is only peeked here for creation; readName below applies it to reused and new
      // targets alike.
      target = createForHandle(element, "Concurrent", name,
        context, owner, ownerProperty, this);
    }

    XmiPropertyReader.readName(element, target, context);
    XmiPropertyReader.readMultiplicity(element, target, null, context);
    // baseName is an instance field that resolveReferences reads later, so it holds the value from
    // the most recent createCore on this importer.
    baseName = ImportUtils.readIdRef(element,
      "Behavioral_Elements.Collaborations.ClassifierRole.base");

    XmlElement extElement = ImportUtils.getExtension(element);
    if (extElement != null) {
      XmlElement uniqueChild = extElement.getChild("unique", 0);
      if (uniqueChild != null) {
        // If xmi.value is missing, the current flag is passed as the default, so the property
        // keeps its value instead of being reset.
        target.setModelPropertyAsBoolean("unique",
          uniqueChild.getBooleanAttribute("xmi.value",
            target.getModelPropertyAsBoolean("unique")));
      }
      XmlElement orderedChild = extElement.getChild("ordered", 0);
      if (orderedChild != null) {
        target.setModelPropertyAsBoolean("ordered",
          orderedChild.getBooleanAttribute("xmi.value",
            target.getModelPropertyAsBoolean("ordered")));
      }
    }
    return target;
  }

  /**
   * Resolve references in elements constructed while importing <i>element</i>.
   * @param context the import context
   */
  @Override
  protected void resolveReferences(DiagramContext context) {
    // Linking is deferred to this phase so the base classifier can be defined anywhere in the
    // document; with no base reference, nothing is linked.
    if (baseName != null) {
      ImportUtils.linkBaseClassifier(getElement(), baseName,
        context);
    }
  }
}
