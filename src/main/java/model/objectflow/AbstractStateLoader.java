/*
 * Imports a UML state from XMI in three passes that share this builder's fields. prepare hands
 * every child of the subvertex and ownedElement nodes to the repository's resolveElement.
 * createCore builds the element, imports its entry, exit and doActivity activities and its inline
 * deferrable events, then imports each nested child and attaches it to this state only when the
 * subclass's acceptSubvertex accepts it. resolveReferences links deferrable triggers and binds the
 * entry, exit and doActivity properties to elements found by id. The deferrableEvents field
 * carries the deferrable-event node from createCore into resolveReferences, so that order must
 * hold.
 */
package model.objectflow;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import uml.metamodel.names.StateMachineTags;
import app.xml.XmlElement;
import xmi.element.ModelElementImporter;

public abstract class AbstractStateLoader extends ModelElementImporter implements ElementHandler, CallBehaviorProvider, StateMachineTags {
  /**
   * The name given here becomes the default name passed to createForHandle. It may be null.
   */
  protected AbstractStateLoader(String name) {
    this.name = name;
  }

  private String name;
  /**
   * Deferrable-event node saved by loadDeferrableEvents for linkDeferrableTriggers. It stays null
   * when the node is absent or has no children.
   */
  private XmlElement deferrableEvents;

  /**
   * Fills the name only while none is set, and a null argument never clears it. For example, built
   * with null, setNameIfAbsent("a") sets "a", and a later setNameIfAbsent("b") keeps "a".
   */
  protected void setNameIfAbsent(String name) {
    if (this.name == null && name != null)
      this.name = name;
  }

  /** Tells whether a nested element is owned by this state; may put the owning property into the array's first slot. */
  protected abstract boolean acceptSubvertex(XmlElement element, ModelProperty[] targetProperty);

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
    // A missing node or a null iterator skips that group; subvertices go to resolveElement before
    // owned elements.
    XmlElement subvertices = handle.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
    if (subvertices != null) {
      Iterator<?> iterator = subvertices.iterateChildren();
      if (iterator != null) {
        XmiImporter repository = context.getRepository();
        while (iterator.hasNext())
          repository.resolveElement((XmlElement) iterator.next(), context);
      }
    }
    XmlElement ownedElements = handle.getChild("Foundation.Core.Namespace.ownedElement", 0);
    if (ownedElements != null) {
      Iterator<?> iterator = ownedElements.iterateChildren();
      if (iterator != null) {
        XmiImporter repository = context.getRepository();
        while (iterator.hasNext())
          repository.resolveElement((XmlElement) iterator.next(), context);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty parentProp, DiagramContext context) {
    ModelElement3 element3 = createBaseElement(handle, parent, parentProp, context);
    // Activities are imported with this state as parent under the property of the same name. The
    // returned element is not used here, because resolveReferences binds the property by id.
    findActivity(handle, "Behavioral_Elements.State_Machines.State.entry", element3, element3.getModelPropertyByName("entry"), context);
    findActivity(handle, "Behavioral_Elements.State_Machines.State.exit", element3, element3.getModelPropertyByName("exit"), context);
    findActivity(handle, "Behavioral_Elements.State_Machines.State.doActivity", element3, element3.getModelPropertyByName("doActivity"), context);
    // Runs before the nested children are imported, so inline deferrable events are imported
    // first.
    loadDeferrableEvents(handle, context);
    XmlElement subvertices = handle.getChild("Behavioral_Elements.State_Machines.CompositeState.subvertex", 0);
    if (subvertices != null) {
      Iterator<?> iterator = subvertices.iterateChildren();
      if (iterator != null) {
        XmiImporter repository = context.getRepository();
        while (iterator.hasNext()) {
          XmlElement child = (XmlElement) iterator.next();
          // The one-slot array is an out parameter. acceptSubvertex may store the target property
          // in slot 0, and otherwise it stays null.
          ModelProperty[] targetProperty = new ModelProperty[1];
          if (acceptSubvertex(child, targetProperty)) {
            repository.resolveOwnedElement(child, element3, targetProperty[0], context);
          } else {
            // Rejected children are still imported, but with no owner. Any property
            // acceptSubvertex wrote is still passed on.
            repository.resolveOwnedElement(child, null, targetProperty[0], context);
          }
        }
      }
    }
    XmlElement ownedElements = handle.getChild("Foundation.Core.Namespace.ownedElement", 0);
    if (ownedElements != null) {
      Iterator<?> iterator = ownedElements.iterateChildren();
      if (iterator != null) {
        XmiImporter repository = context.getRepository();
        while (iterator.hasNext()) {
          XmlElement child = (XmlElement) iterator.next();
          ModelProperty[] targetProperty = new ModelProperty[1];
          if (acceptSubvertex(child, targetProperty)) {
            repository.resolveOwnedElement(child, element3, targetProperty[0], context);
          } else {
            repository.resolveOwnedElement(child, null, targetProperty[0], context);
          }
        }
      }
    }
    return element3;
  }

  /**
   * Uses the constructor or setNameIfAbsent name as the default and then reads the handle's own
   * name onto the element.
   */
  private ModelElement3 createBaseElement(XmlElement handle, ModelElement3 parent, ModelProperty parentProp, DiagramContext context) {
    ModelElement3 element3 = createForHandle(handle, this.name, XmiPropertyReader.peekName(handle), context, parent, parentProp, this);
    XmiPropertyReader.readName(handle, element3, context);
    return element3;
  }

  /**
   * Imports only the first child of the tag's node. The element is returned only when its model
   * type is "Activity", otherwise null, but the import has happened either way.
   */
  private ModelElement3 findActivity(XmlElement handle, String tagName, ModelElement3 parent, ModelProperty parentProp, DiagramContext context) {
    XmlElement xmlElement = handle.getChild(tagName, 0);
    if (xmlElement != null && xmlElement.getChildCount() > 0) {
      XmlElement item = xmlElement.getChildAt(0);
      XmiImporter repository = context.getRepository();
      ElementBuilder builder = repository.resolveOwnedElement(item, parent, parentProp, context);
      if (builder.getElement() != null && builder.getElement().getModelType().equals("Activity"))
        return builder.getElement();
    }
    return null;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    // Deferrable triggers are linked before the activity properties.
    linkDeferrableTriggers(context);
    ModelElement3 element3 = getElement();
    XmlElement handle = getHandle();
    XmlElement xmlElement = handle.getChild("Behavioral_Elements.State_Machines.State.entry", 0);
    if (xmlElement != null) {
      // The tag's xmi.idref is the fallback, and an inline first child's xmi.id overrides it. For
      // example, an entry node with xmi.idref "a" that wraps a child with xmi.id "b" resolves "b".
      String id = xmlElement.getAttributeValue("xmi.idref");
      XmlElement child = xmlElement.getChildAt(0);
      if (child != null)
        id = child.getAttributeValue("xmi.id");
      ModelElement3 referencedElement3 = context.findModel(id);
      if (referencedElement3 != null) {
        ModelProperty modelProperty = super.getElement().getModelPropertyByName("entry");
        // Only reference-typed properties are bound. The target is added as a child of this state
        // before the property value is set.
        if (modelProperty != null && modelProperty instanceof ModelPropertyReference) {
          element3.addChild(referencedElement3);
          ((ModelPropertyReference) modelProperty).setValue(referencedElement3);
        }
      }
    }
    // Same lookup and binding as entry, for the exit property.
    xmlElement = handle.getChild("Behavioral_Elements.State_Machines.State.exit", 0);
    if (xmlElement != null) {
      String id = xmlElement.getAttributeValue("xmi.idref");
      XmlElement child = xmlElement.getChildAt(0);
      if (child != null)
        id = child.getAttributeValue("xmi.id");
      ModelElement3 referencedElement3 = context.findModel(id);
      if (referencedElement3 != null) {
        ModelProperty modelProperty = super.getElement().getModelPropertyByName("exit");
        if (modelProperty != null && modelProperty instanceof ModelPropertyReference) {
          element3.addChild(referencedElement3);
          ((ModelPropertyReference) modelProperty).setValue(referencedElement3);
        }
      }
    }
    // Same lookup and binding as entry, for the doActivity property.
    xmlElement = handle.getChild("Behavioral_Elements.State_Machines.State.doActivity", 0);
    if (xmlElement != null) {
      String id = xmlElement.getAttributeValue("xmi.idref");
      XmlElement child = xmlElement.getChildAt(0);
      if (child != null)
        id = child.getAttributeValue("xmi.id");
      ModelElement3 referencedElement3 = context.findModel(id);
      if (referencedElement3 != null) {
        ModelProperty modelProperty = super.getElement().getModelPropertyByName("doActivity");
        if (modelProperty != null && modelProperty instanceof ModelPropertyReference) {
          element3.addChild(referencedElement3);
          ((ModelPropertyReference) modelProperty).setValue(referencedElement3);
        }
      }
    }
  }

  /**
   * A node with no children is cleared so that linkDeferrableTriggers does nothing. Only entries
   * carrying xmi.id are imported here, with no owner, while idref entries wait for the reference
   * pass.
   */
  private void loadDeferrableEvents(XmlElement handle, DiagramContext context) {
    this.deferrableEvents = handle.getChild("Behavioral_Elements.State_Machines.State.deferrableEvent", 0);
    if (this.deferrableEvents != null) {
      Iterator<?> iterator = this.deferrableEvents.iterateChildren();
      if (iterator == null || !iterator.hasNext()) {
        this.deferrableEvents = null;
        return;
      }
      XmiImporter repository = context.getRepository();
      while (iterator.hasNext()) {
        XmlElement xmlElement = (XmlElement) iterator.next();
        if (xmlElement.hasAttribute("xmi.id"))
          repository.resolveOwnedElement(xmlElement, (ModelElement3) null, (ModelProperty) null, context);
      }
    }
  }

  /**
   * Builds a new list that replaces any deferrableTriggers value whenever the saved node is
   * present and iterable.
   */
  private void linkDeferrableTriggers(DiagramContext context) {
    if (this.deferrableEvents != null) {
      Iterator<?> iterator = this.deferrableEvents.iterateChildren();
      if (iterator != null) {
        ModelElementCollection modelElementCollection = new ModelElementList();
        while (iterator.hasNext()) {
          XmlElement xmlElement = (XmlElement) iterator.next();
          if (xmlElement.hasAttribute("xmi.idref")) {
            // An id that does not resolve to a loaded element is skipped.
            ModelElement3 referenced = context.findModel(xmlElement.getAttributeValue("xmi.idref"));
            if (referenced != null)
              modelElementCollection.addMetaModelElement(referenced);
            // An entry is handled once: when it has an idref, its xmi.id is never consulted.
            continue;
          }
          // Inline entries imported in loadDeferrableEvents are looked up again here by their own
          // id.
          if (xmlElement.hasAttribute("xmi.id"))
            modelElementCollection.addMetaModelElement(context.findModel(xmlElement.getAttributeValue("xmi.id")));
        }
        super.getElement().setModelPropertyAsMetaModelElementCollection("deferrableTriggers", modelElementCollection);
      }
    }
  }
}
