/*
 * Imports an XMI state machine transition as an internal transition, a control transition or an
 * object flow, and also reports its endpoint ids for naming. collectElements first fixes the kind
 * and then resolves the nested guard, effect or extension children that suit that kind.
 * buildModelElement dispatches to the matching builder. resolveReferences links source and target
 * and then fills in trigger, guard and effect by id. Because kind is instance state set in
 * collectElements, the three phases must run in that order on the same handler.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.xmi.importer.XmiImporter;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import xmi.element.ModelElementImporter;
import app.uml.xmi.props.XmiPropertyReader;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlText2;
import app2.detect.ExtensionDetector;

public class TransitionHandler extends ModelElementImporter implements
    NameResolver
{

  /**
   * Kind marker for a transition nested in a state's internalTransition container.
   */
  private static final char internalKind = 'I';

  /**
   * Kind marker for an ordinary control transition; this is the default.
   */
  private static final char transitionKind = 'T';

  /**
   * Kind marker for an object flow, chosen from a tool extension.
   */
  private static final char objectFlowKind = 'O';

  // what the transition is imported as: internal transition, transition or object flow
  private char kind;

  public TransitionHandler()
  {
    super();
    // Starts as a control transition; the kind stays that way unless the parent container or a
    // tool extension says otherwise.
    kind = transitionKind;
  }

  /**
   * Returns the xmi.idref of the source child rather than a name, and null when there is no source
   * child or it has no idref.
   */
  public String getDisplayName(XmlElement creatorElement, DiagramContext context)
  {
    String name = null;
    XmlElement xe = creatorElement.getChild("Behavioral_Elements.State_Machines.Transition.source",0);
    if(xe != null)
    {
      name = xe.getAttribute("xmi.idref",(String)null);
    }
    return name;
  }
  /**
   * Returns the xmi.idref of the target child, with the same null cases as getDisplayName.
   */
  public String getLabel(XmlElement creatorElement, DiagramContext context)
  {
    String name = null;
    XmlElement xe = creatorElement.getChild("Behavioral_Elements.State_Machines.Transition.target",0);
    if(xe != null)
    {
      name = xe.getAttribute("xmi.idref",(String)null);
    }
    return name;
  }

  @Override
  protected void collectElements(XmlElement creatorElement, DiagramContext context)
  {
    XmlElement nestingInfo;

    XmlNode parent = creatorElement.getParent();
    // Nesting decides first: a transition inside State.internalTransition is internal, and its
    // extensions are not checked for a flow marker.
    if ((parent != null)
        && ("Behavioral_Elements.State_Machines.State.internalTransition"
            .equals(parent.getName())))
    {
      kind = internalKind;
    }
    else
    {
      Iterator i = creatorElement.getChildren("XMI.extension");
      boolean found = false;
      // Stops at the first tool extension that mentions one of the three markers; non-tool
      // extensions and tool extensions that mention none are skipped. For example, a tool
      // extension containing "activityObjectFlow" selects objectFlowKind and ends the loop.
      while ((!found) && i.hasNext())
      {
        nestingInfo = (XmlElement) (i.next());
        if (ExtensionDetector.isToolExtension(nestingInfo))
        {
          if (nestingInfo.contains("objectFlow"))
          {
            kind = objectFlowKind;
            found = true;
          }
          else if (nestingInfo.contains("activityObjectFlow"))
          {
            kind = objectFlowKind;
            found = true;
          }
          else if (nestingInfo.contains("controlFlow"))
          {
            kind = transitionKind;
            found = true;
          }
        }
      }
    }
    // Each kind registers different children. Internal transitions resolve the tool extension's
    // contents, control transitions resolve the guard and every effect child, and object flows
    // resolve the guard and only the first effect child.
    if (kind == internalKind)
    {
      loadExtensions(creatorElement, context);
    }
    else if(kind == transitionKind)
    {
      loadTransitionActions(creatorElement, context);
    }
    else if (kind == objectFlowKind)
    {
      loadObjectFlowActions(creatorElement, context);
    }
  }

  @Override
  protected ModelElement3 buildModelElement(XmlElement creatorElement,
      ModelElement3 owner, ModelProperty ownerProperty,
      DiagramContext context)
  {
    // kind is only ever assigned one of the three constants, so exactly one branch runs.
    ModelElement3 result = null;
    if (kind == internalKind)
    {
      result = buildInternalTransition(creatorElement, owner, ownerProperty,
          context);
    }
    else if (kind == transitionKind)
    {
      result = buildControlTransition(creatorElement, owner, ownerProperty,
          context);
    }
    else if (kind == objectFlowKind)
    {
      result = buildObjectFlow(creatorElement, owner, ownerProperty, context);
    }
    return result;
  }

  @Override
  protected void resolveReferences(DiagramContext context)
  {
    // Endpoints are linked for all three kinds before the kind-specific finishing step.
    linkEndpoints(context);
    if (kind == internalKind)
    {
      finishInternalTransition(context);
    }
    else if (kind == transitionKind)
    {
      finishControlTransition(context);
    }
    else if (kind == objectFlowKind)
    {
      finishObjectFlow(context);
    }
  }

  /**
   * Finds the first tool extension and hands each of its child elements to the repository. If no
   * tool extension exists, nothing is resolved.
   */
  private void loadExtensions(XmlElement creatorElement, DiagramContext context)
  {
    Iterator temp = creatorElement.getChildren("XMI.extension");
    XmlElement extensionElement = null;
    if (temp != null)
    {
      while ((extensionElement == null) && temp.hasNext())
      {
        extensionElement = (XmlElement) (temp.next());
        if (!ExtensionDetector.isToolExtension(extensionElement))
        {
          // Clearing the candidate keeps the loop going past non-tool extensions.
          extensionElement = null;
        }
      }
    }
    if (extensionElement != null)
    {
      temp = extensionElement.elements();
      if (temp != null)
      {
        XmiImporter repository = context.getRepository();
        while (temp.hasNext())
        {
          repository.resolveElement((XmlElement) (temp.next()), context);
        }
      }
    }
  }

  /**
   * Creates an "InternalTransition" and stores two texts as plain strings. The guard body text is
   * found by walking guard, Guard, expression, BooleanExpression and body, and goes into
   * "guardCondition". The name of the effect's UninterpretedAction goes into "expression". Any
   * missing link in either chain leaves that property unset. Finally, the children of the first
   * tool extension are resolved as owned by the new element.
   */
  private ModelElement3 buildInternalTransition(XmlElement creatorElement,
      ModelElement3 owner, ModelProperty ownerProperty,
      DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement,
        "InternalTransition", XmiPropertyReader.peekName(creatorElement),
        context, owner, ownerProperty, this);
    XmiPropertyReader.readName(creatorElement, mme, context);
    XmlElement xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (xe != null)
    {
      xe = xe.getChild("Behavioral_Elements.State_Machines.Guard", 0);
      if (xe != null)
      {
        xe = xe.getChild(
            "Behavioral_Elements.State_Machines.Guard.expression", 0);
        if (xe != null)
        {
          xe = xe.getChild("Foundation.Data_Types.BooleanExpression", 0);
          if (xe != null)
          {
            xe = xe.getChild("Foundation.Data_Types.Expression.body", 0);
            if (xe != null)
            {
              // Only the first text node of the body is used.
              XmlText2 xt = xe.getTextAt(0);
              if (xt != null)
              {
                mme.setModelPropertyAsString("guardCondition", xt.getText());
              }
            }
          }
        }
      }
    }
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (xe != null)
    {
      // The action is looked up inside the effect element.
      xe = xe.getChild(
          "Behavioral_Elements.Common_Behavior.UninterpretedAction", 0);
      if (xe != null)
      {
        xe = xe.getChild("Foundation.Core.ModelElement.name", 0);
        if (xe != null)
        {
          XmlText2 xt = xe.getTextAt(0);
          if (xt != null)
          {
            mme.setModelPropertyAsString("expression", xt.getText());
          }
        }
      }
    }
    // Uses the same first-tool-extension search as loadExtensions, so the children registered
    // there are now built under mme.
    Iterator temp = creatorElement.getChildren("XMI.extension");
    XmlElement extensionElement = null;
    if (temp != null)
    {
      while ((extensionElement == null) && temp.hasNext())
      {
        extensionElement = (XmlElement) (temp.next());
        if (!ExtensionDetector.isToolExtension(extensionElement))
        {
          extensionElement = null;
        }
      }
    }
    if (extensionElement != null)
    {
      temp = extensionElement.elements();
      if (temp != null)
      {
        XmiImporter repository = context.getRepository();
        while (temp.hasNext())
        {
          repository.resolveOwnedElement((XmlElement) (temp.next()),
              mme, null, context);
        }
      }
    }
    return mme;
  }

  /**
   * Nothing beyond the endpoints linked in resolveReferences is filled in for internal
   * transitions.
   */
  private void finishInternalTransition(DiagramContext context)
  {
  }

  private void loadTransitionActions(XmlElement creatorElement,
      DiagramContext context)
  {
    XmlElement guard;
    XmlElement effect;
    // The guard is a Guard -- nothing else to parse out
    // The effect should be a set of uninterpreted actions (effects)
    // which will be further resolved in the *resolve methods
    XmiImporter repository = context.getRepository();
    guard = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (guard != null)
    {
      // Only the first nested element of the guard is resolved.
      XmlElement resolutionElement = guard.getElementAt(0);
      if (resolutionElement != null)
      {
        repository.resolveElement(resolutionElement, context);
      }
    }
    effect = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (effect != null)
    {
      // look for UninterpretedActions
      Iterator i = effect.elements();
      if (i != null)
      {
        while (i.hasNext())
        {
          XmlElement xe = (XmlElement) (i.next());
          repository.resolveElement(xe, context);
        }
      }
    }
  }

  /**
   * Creates a "Transition". The guard's first nested element is resolved into the "guard" property
   * and every effect child into the "effect" property. A null owner means these are attached
   * through the property rather than through an owner element.
   */
  private ModelElement3 buildControlTransition(XmlElement creatorElement,
      ModelElement3 owner, ModelProperty ownerProperty,
      DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement,
        "Transition", XmiPropertyReader.peekName(creatorElement), context,
        owner, ownerProperty, this);
    XmlElement xe;
    XmiPropertyReader.readName(creatorElement, mme, context);
    XmiImporter repository = context.getRepository();
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (xe != null)
    {
      XmlElement resolutionElement = xe.getElementAt(0);
      if (resolutionElement != null)
      {
        repository.resolveOwnedElement(resolutionElement, null, mme
            .getModelPropertyByName("guard"), context);
      }
    }
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (xe != null)
    {
      // look for UninterpretedActions
      Iterator i = xe.elements();
      if (i != null)
      {
        while (i.hasNext())
        {
          XmlElement founde = (XmlElement) (i.next());
          repository.resolveOwnedElement(founde, null, mme
              .getModelPropertyByName("effect"), context);
        }
      }
    }
    return mme;
  }

  /**
   * Looks up, by id, elements that exist once building is done and sets them on the transition.
   * The trigger is set as a plain reference through xmi.idref. The guard is set as a composite
   * through its own xmi.id. The effects are gathered into a list. Each lookup that fails leaves
   * its property untouched.
   */
  private void finishControlTransition(DiagramContext context)
  {
    XmlElement xe;
    XmlElement creatorElement = super.getCreatorElement();
    Relationship2 transition = (Relationship2) super.getModelElement();
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.trigger", 0);
    // A trigger is set only when the trigger child has a nested element, whose xmi.idref names
    // the event.
    if ((xe != null) && (xe.getElementAt(0) != null))
    {
      String tempID = xe.getElementAt(0).getAttributeValue("xmi.idref");
      if (tempID != null)
      {
        ModelElement3 mme = context.findModel(tempID);
        if (mme != null)
        {
          transition.setModelPropertyAsMetaModelElement("trigger", mme);
        }
      }
    }
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (xe != null)
    {
      XmlElement resolutionElement = xe.getElementAt(0);
      if (resolutionElement != null)
      {
        // The guard is read by its xmi.id because it was built inline in buildControlTransition,
        // whereas the trigger only carries an xmi.idref.
        String tempID = resolutionElement.getAttributeValue("xmi.id");
        if (tempID != null)
        {
          ModelElement3 mme = context.findModel(tempID);
          if (mme != null)
          {
            transition.setModelPropertyAsCompositeMetaModelElement("guard",
                mme);
          }

        }
      }
    }
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (xe != null)
    {
      // look for UninterpretedActions
      Iterator i = xe.elements();
      if (i != null)
      {
        // Effects not found are dropped. For example, three effect children of which one id has no
        // model give a two-element list. The list is set even when it ends up empty.
        ModelElementCollection imec = new ModelElementList();
        while (i.hasNext())
        {
          XmlElement founde = (XmlElement) (i.next());
          ModelElement3 mme = context.findModel(founde.getAttributeValue("xmi.id"));
          if (mme != null)
          {
            imec.addMetaModelElement(mme);
          }
        }
        transition.setModelPropertyAsCompositeMetaModelElementCollection(
            "effects", imec);
      }
    }
  }

  /**
   * Same as loadTransitionActions except that only the first effect element is resolved, since an
   * object flow carries a single effect.
   */
  private void loadObjectFlowActions(XmlElement creatorElement,
      DiagramContext context)
  {
    XmlElement guard;
    XmlElement effect;
    // The guard is a Guard -- nothing else to parse out
    XmiImporter repository = context.getRepository();
    guard = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (guard != null)
    {
      XmlElement resolutionElement = guard.getElementAt(0);
      if (resolutionElement != null)
      {
        repository.resolveElement(resolutionElement, context);
      }
    }
    effect = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (effect != null)
    {
      XmlElement resolutionElement = effect.getElementAt(0);
      if (resolutionElement != null)
      {
        repository.resolveElement(resolutionElement, context);
      }
    }
  }

  /**
   * Creates an "ObjectFlow" and resolves the first guard element and the first effect element into
   * the "guard" and "effect" properties.
   */
  private ModelElement3 buildObjectFlow(XmlElement creatorElement,
      ModelElement3 owner, ModelProperty ownerProperty,
      DiagramContext context)
  {
    ModelElement3 mme = createElement(creatorElement,
        "ObjectFlow", XmiPropertyReader.peekName(creatorElement), context,
        owner, ownerProperty, this);
    XmlElement xe;
    XmiPropertyReader.readName(creatorElement, mme, context);
    XmiImporter repository = context.getRepository();
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (xe != null)
    {
      XmlElement resolutionElement = xe.getElementAt(0);
      if (resolutionElement != null)
      {
        repository.resolveOwnedElement(resolutionElement, null, mme
            .getModelPropertyByName("guard"), context);
      }
    }
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (xe != null)
    {
      XmlElement founde = xe.getElementAt(0);
      if (founde != null)
      {
        repository.resolveOwnedElement(founde, null, mme
            .getModelPropertyByName("effect"), context);
      }
    }
    return mme;
  }

  /**
   * Mirrors finishControlTransition, but the effect is set as a single composite "effect" rather
   * than an "effects" collection.
   */
  private void finishObjectFlow(DiagramContext context)
  {
    String tempID;
    XmlElement xe;
    XmlElement creatorElement = super.getCreatorElement();
    Relationship2 transition = (Relationship2) super.getModelElement();
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.trigger", 0);
    if ((xe != null) && (xe.getElementAt(0) != null))
    {
      tempID = xe.getElementAt(0).getAttributeValue("xmi.idref");
      if (tempID != null)
      {
        ModelElement3 mme = context
            .findModel(tempID);
        if (mme != null)
        {
          transition.setModelPropertyAsMetaModelElement("trigger", mme);
        }
      }
    }
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.guard", 0);
    if (xe != null)
    {
      XmlElement resolutionElement = xe.getElementAt(0);
      if (resolutionElement != null)
      {
        tempID = resolutionElement.getAttributeValue("xmi.id");
        if (tempID != null)
        {
          ModelElement3 mme = context.findModel(
              tempID);
          if (mme != null)
          {
            transition.setModelPropertyAsCompositeMetaModelElement("guard",
                mme);
          }
        }
      }
    }
    xe = creatorElement
        .getChild("Behavioral_Elements.State_Machines.Transition.effect", 0);
    if (xe != null)
    {
      XmlElement founde = xe.getElementAt(0);
      if (founde != null)
      {
        ModelElement3 mme = context.findModel(founde.getAttributeValue("xmi.id"));
        if (mme != null)
        {
          transition.setModelPropertyAsCompositeMetaModelElement("effect", mme);
        }
      }
    }
  }

  /**
   * Looks up source and target by their xmi.idref. An end is set only when the model found is a
   * Classifier; otherwise that end is left as it was.
   */
  private void linkEndpoints(DiagramContext context)
  {
    XmlElement xe;
    XmlElement creatorElement = super.getCreatorElement();
    Relationship2 transition = (Relationship2) super.getModelElement();
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.source", 0);
    if (xe != null)
    {
      ModelElement3 source = context.findModel(xe.getAttributeValue("xmi.idref"));
      // instanceof already rejects null, so the null test adds no extra case.
      if ((source != null) && (source instanceof Classifier))
        transition.setSource((Classifier) source);
    }
    xe = creatorElement.getChild(
        "Behavioral_Elements.State_Machines.Transition.target", 0);
    if (xe != null)
    {
      ModelElement3 target = context.findModel(xe
          .getAttributeValue("xmi.idref"));
      if ((target != null) && (target instanceof Classifier))
        transition.setTarget((Classifier) target);
    }
  }

}
