/*
 * Imports a UML2 message into an action element. Its send and receive events become the ids
 * covered by their occurrences, its messageSort sets the asynchronous flag and a send action type,
 * and its signature sets a call action type. The terminating field is set only when readEndpoint
 * is called for the receive end, so resolveReferences sees false unless that call came first.
 * resolveReferences then fills in activations, the operation, the destruction kind and the
 * reflexive type in that order. A matched operation stops the terminate action type from being
 * set. applyElement marks messages with the "create" stereotype as creation messages.
 */
package app.uml.activity2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.UmlSemanticNames;
import app.xmi.uml.MessageImporter;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.SendActionType;
import app.model.StereotypeProperty;
import app.xml.XmlElement;

public class MessageHandler
extends MessageImporter
implements UmlSemanticNames {

  /**
   * Set only by readEndpoint for the receive end, from the occurrence's isStop; it stays false
   * when that end does not resolve to an OccurrenceImporter.
   */
  private boolean terminating;

  @Override
  protected String readEndpoint(XmlElement handle, boolean fromEnd,
      DiagramContext ctx) {

    XmlElement featureHandle;
    // fromEnd picks the send event feature and otherwise the receive event feature; only the first
    // child of the feature is read for its reference.
    if (fromEnd)
      featureHandle = handle.getChild("UML2:Message.sendEvent", 0);
    else
      featureHandle = handle.getChild("UML2:Message.receiveEvent", 0);

    // When the event feature is present with children, the endpoint comes from the referenced
    // occurrence; otherwise the superclass reads the endpoint its own way.
    if (featureHandle != null && featureHandle.getChildCount() > 0) {
      String ref = featureHandle.getChildAt(0).getAttribute("xmi.idref", (String) null);
      if (ref != null) {
        ElementBuilder occurrenceImporter = ctx.findElementByName(ref);
        if (occurrenceImporter != null
            && occurrenceImporter instanceof OccurrenceImporter) {
          if (!fromEnd) {
            terminating = ((OccurrenceImporter) occurrenceImporter).isStop();
          }
          // Returns the id the occurrence covers, not the occurrence's own id, so the message
          // endpoint is the covered element.
          return ((OccurrenceImporter) occurrenceImporter).getCoveredId();
        }
      }
      // A present event feature whose reference is missing, or resolves to a builder of another
      // type, yields null and does not fall back to the superclass.
      return null;
    }
    else {
      return super.readEndpoint(handle, fromEnd, ctx);
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle,
      ModelElement3 owner, ModelProperty property, DiagramContext ctx) {
    ModelElement3 msg = super.createCore(handle, owner, property, ctx);

    // Only action elements are adjusted; any other result of the superclass is returned unchanged.
    if (msg != null && msg instanceof ActionElement) {
      ActionElement action = (ActionElement) msg;
      // Example: "asynchCall" only sets asynchronous, "asynchSignal" also ensures a send action
      // type, and any other value or a missing attribute leaves the action as the superclass built
      // it.
      String messageSort = handle.getAttribute("messageSort", (String) null);
      if (messageSort != null) {
        if ("asynchCall".equals(messageSort)) {
          action.setAsynchronous(true);
        }
        else
        if ("asynchSignal".equals(messageSort)) {
          // An existing send action type is kept; a new one is marked dirty in the context before
          // it is attached.
          if (!(action.getActionType() instanceof SendActionType)) {
            ModelElement3 me = ctx.getProject().getModelRepository()
                .createModelElement("ActionTypeSend");
            ctx.markDirty(me);
            action.setActionType(me);
          }
          action.setAsynchronous(true);
        }
      }
    }

    return msg;
  }

  @Override
  protected void resolveReferences(DiagramContext ctx) {
    super.resolveReferences(ctx);

    // activation references
    ModelElement3 me = getElement();
    if (me != null && me instanceof ActionElement) {
      ActionElement action = (ActionElement) me;

      // feats and props are parallel arrays: index 0 maps sendEvent to fromActivation and index 1
      // maps receiveEvent to toActivation.
      String[] feats = {
          "UML2:Message.sendEvent",
          "UML2:Message.receiveEvent"
      };
      String[] props = {
          "fromActivation",
          "toActivation"
      };

      XmlElement handle = this.getHandle();
      for (int i = 0; i < feats.length; i++) {
        XmlElement featHandle = handle.getChild(feats[i], 0);
        if (featHandle == null || featHandle.getChildCount() <= 0) continue;
        String ref = featHandle.getChildAt(0).getAttribute("xmi.idref", (String) null);
        // ref may be null when the child has no xmi.idref; the lookup result is used only when it
        // is an ActionType.
        ModelElement3 event = ctx.findModel(ref);
        if (event != null && event instanceof ActionType) {
          action.setModelPropertyAsMetaModelElement(props[i], event);
        }
      }
    }

    // operation
    boolean done = false;
    // done records that the signature resolved to an Operation, which suppresses the terminate
    // action type in the next step.
    if (me != null && me instanceof ActionElement) {
      ActionElement action = (ActionElement) me;
      XmlElement handle = this.getHandle();
      XmlElement sigHandle = handle.getChild("UML2:Message.signature", 0);
      if (sigHandle != null && sigHandle.getChildCount() > 0) {
        String ref = sigHandle.getChildAt(0).getAttribute("xmi.idref", (String) null);
        if (ref != null) {
          ModelElement3 operation = ctx.findModel(ref);
          // Only a referenced element whose model type equals "Operation" is used; anything else
          // referenced by the signature is ignored.
          if (operation != null
              && operation.getModelType().equals("Operation")) {

            ModelElement3 actionType = action
                .getModelPropertyAsCompositeMetaModelElement(
                    "actionType");
            // A call action type is created only when the current one is not of model type
            // "ActionTypeCall"; otherwise the existing one is reused and only its operation is
            // replaced.
            if (actionType == null
                || !"ActionTypeCall".equals(actionType.getModelType())) {
              actionType = action.getModelRepository()
                  .createModelElement("ActionTypeCall");
              ctx.markDirty(actionType);
              action.setModelPropertyAsCompositeMetaModelElement(
                  "actionType", actionType);
            }

            // The operation is set on both a newly created and a reused call action type.
            actionType.setModelPropertyAsMetaModelElement(
                "operation", operation);
            done = true;
          }
        }
      }
    }

    // destruction kind
    if (me != null && me instanceof ActionElement && !done) {
      // An existing ActionTypeTerminate is kept; any other action type, or none, is replaced by a
      // new one that is marked dirty.
      if (terminating) {
        String actionTypeName = "ActionTypeTerminate";
        ActionElement action = (ActionElement) me;
        ModelElement3 actionType = action
            .getModelPropertyAsCompositeMetaModelElement("actionType");
        if (actionType == null
            || !actionTypeName.equals(actionType.getModelType())) {
          actionType = action.getModelRepository()
              .createModelElement(actionTypeName);
          ctx.markDirty(actionType);
          action.setModelPropertyAsCompositeMetaModelElement(
              "actionType", actionType);
        }
      }
    }

    // reflexivity
    if (me != null && me instanceof ActionElement) {
      ActionElement action = (ActionElement) me;
      // Runs whatever the earlier steps did; the ends are compared by identity, so two null ends
      // also count as reflexive.
      if (action.getFromModelElement() == action.getToModelElement()) {
        // reflexive message
        action.setModelPropertyAsInt("type", 3);
      }
    }

  }

  @Override
  protected void applyElement(XmlElement handle, ModelElement3 me,
      DiagramContext ctx) {

    super.applyElement(handle, me, ctx);

    // stereotype
    StereotypeProperty stProp = (StereotypeProperty) me
        .getModelPropertyByName("stereotypes");
    // Both this type 2 and the reflexive type 3 from resolveReferences write the same "type"
    // property, so the later of the two calls wins.
    if (stProp.contains("create")) {
      // object creation message
      me.setModelPropertyAsInt("type", 2);
    }

  }

}
