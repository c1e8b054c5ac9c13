/*
 * Turns an XMI action handle into a model action plus an action-type element that carries the
 * action's details, then links that type element to the operation and attribute it refers to.
 * buildAction (reached through createCore) reads the metaclass name, the extension's modelType and
 * the nested target, recurrence and script expressions. It keeps the ids it cannot resolve yet in
 * fields, and resolveReferences reads them later through context.findModel. A CreateAction handle
 * produces no element and only raises the flag that hasDeferredWork reports. The fields hold the
 * state of the last handle built, so resolveReferences must follow the buildAction call for the
 * same handle.
 */
package xmi.behavior;

import app.model.ActionCall;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.element.ModelElementImporter;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.diagram12.DiagramContext;
import app.lifeline.Ready;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;

public class ActionReader extends ModelElementImporter implements Ready {
   /**
    * Set only while building a CreateAction handle; hasDeferredWork reports it.
    */
   private boolean createAction;
   /**
    * Captured by buildAction and used by resolveReferences; actionKind decides there whether links
    * go on the action itself or on its actionType child.
    */
   private String operationId, attributeId, actionKind;

   /**
    * Nothing is resolved before the action is created.
    */
   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   public ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
      return buildAction(handle, parent, prop, context);
   }

   public ModelElement3 buildAction(XmlElement handle, ModelElement3 parent, ModelProperty prop, DiagramContext context) {
      // Clears the per-handle state so ids from an earlier call cannot reach this handle's
      // reference resolution; actionKind is set only on the non-create path below.
      this.createAction = false;
      this.operationId = null;
      this.attributeId = null;
      String theName = handle.getName();
      if ("Behavioral_Elements.Common_Behavior.CreateAction".equals(theName)) {
         // create actions get no element of their own
         this.createAction = true;
         // With no element returned, hasDeferredWork now reports true for this handle.
         return null;
      }
      else {
         // This is the default kind; when the extension has a modelType, its xmi.value replaces
         // the default and becomes the model type passed to createForHandle.
         this.actionKind = "Action";
         XmlElement extension = ImportUtils.getExtension(handle);
         if (extension != null) {
            XmlElement modelType = extension.getChild("modelType",  0);
            if (modelType != null) {
               this.actionKind = modelType.getAttributeValue("xmi.value");
            }
         }
         ModelElement3 theAction =
                createForHandle(handle,
                                 actionKind,
                                 XmiPropertyReader.peekName(handle),
                                 context,
                                 parent,
                                 prop,
                                 this);
         XmiPropertyReader.readName(handle, theAction, context);
         // Maps the XMI metaclass name to an action-type id. Any other name leaves typeId null, so
         // the action is returned without a type element or any of the detail properties below.
         String typeId = null;
         if ("Behavioral_Elements.Common_Behavior.CreateAction".equals(theName)) {
            typeId = "ActionTypeCreate";
         }
         else if ("Behavioral_Elements.Common_Behavior.CallAction".equals(theName)) {
           typeId = "ActionTypeCall";
         }
         else if ("Behavioral_Elements.Common_Behavior.ReturnAction".equals(theName)) {
           typeId = "ActionTypeReturn";
         }
         else if ("Behavioral_Elements.Common_Behavior.SendAction".equals(theName)) {
           typeId = "ActionTypeSend";
         }
         else if ("Behavioral_Elements.Common_Behavior.UninterpretedAction".equals(theName)) {
           typeId =  "ActionTypeUninterpreted";
         }
         else if ("Behavioral_Elements.Common_Behavior.TerminateAction".equals(theName)) {
            typeId = "ActionTypeTerminate";
         }
         else if ("Behavioral_Elements.Common_Behavior.DestroyAction".equals(theName)) {
           typeId = "ActionTypeDestroy";
         }
         if (typeId != null) {
            ModelElement3 typeElement = null;
            // With the plain Action kind, the details live on a child held in the actionType
            // property; with any other kind, the action element itself is checked as the type
            // holder.
            if ("Action".equals(actionKind)) {
               typeElement = theAction.getModelPropertyAsCompositeMetaModelElement("actionType");
            }
            else {
               typeElement = theAction;
            }
            // An existing holder is reused only when its model type already matches. Otherwise a
            // fresh type element is created, marked dirty and stored as the action's actionType.
            // Example: a CallAction whose actionType child is an ActionTypeSend gets a new
            // ActionTypeCall child.
            if (typeElement == null || !typeId.equals(typeElement.getModelType())) {
               typeElement = theAction.getModelRepository().createModelElement(typeId);
               context.markDirty(typeElement);
               theAction.setModelPropertyAsCompositeMetaModelElement("actionType", typeElement);
            }
            if (typeElement != null) {
               // Each of the three expression blocks reads the first text node of the nested
               // Expression.body and stores it only when every level is present, so absent markup
               // leaves the property untouched.
               XmlElement target = handle.getChild("Behavioral_Elements.Common_Behavior.Action.target", 0);
               if (target != null) {
                  XmlElement objectSet = target.getChild("Foundation.Data_Types.ObjectSetExpression", 0);
                  if (objectSet != null) {
                     XmlElement body = objectSet.getChild("Foundation.Data_Types.Expression.body", 0);
                     if (body != null) {
                        XmlText2 text = body.textAt(0);
                        if (text != null) {
                          String value = text.getText();
                           if (value != null) {
                             typeElement.setModelPropertyAsString("target", value);
                           }
                        }
                     }

                  }
               }
               XmlElement recurrence = handle.getChild("Behavioral_Elements.Common_Behavior.Action.recurrence", 0);
               if (recurrence != null) {
                  XmlElement iterationExpr = recurrence.getChild("Foundation.Data_Types.IterationExpression", 0);
                  if (iterationExpr != null) {
                     XmlElement body = iterationExpr.getChild("Foundation.Data_Types.Expression.body", 0);
                     if (body != null) {
                        XmlText2 text = body.textAt(0);
                        if (text != null) {
                          String value = text.getText();
                           if (value != null) {
                             typeElement.setModelPropertyAsString("recurrenceCondition", value);
                           }
                        }
                     }
                  }
               }
               XmlElement script = handle.getChild("Behavioral_Elements.Common_Behavior.Action.script", 0);
               if (script != null) {
                  XmlElement actionExpr = script.getChild("Foundation.Data_Types.ActionExpression", 0);
                  if (actionExpr != null) {
                     XmlElement body = actionExpr.getChild("Foundation.Data_Types.Expression.body", 0);
                     if (body != null) {
                        XmlText2 text = body.textAt(0);
                        if (text != null) {
                          String value = text.getText();
                           if (value != null) {
                             typeElement.setModelPropertyAsString("script", value);
                           }
                        }
                     }
                  }
               }
            }
            // isAsynchronous is written onto the type element, not onto the action.
            XmiPropertyReader.readBooleanProperty(handle, typeElement, "Behavioral_Elements.Common_Behavior.Action.isAsynchronous", "asynchronous");
            if ("Behavioral_Elements.Common_Behavior.CallAction".equals(theName)) {
               // Only the xmi.idref of the first child is kept; resolveReferences turns it into an
               // element through context.findModel.
               XmlElement operation = handle.getChild("Behavioral_Elements.Common_Behavior.CallAction.operation", 0);
               if (operation != null) {
                  XmlElement opRef = operation.childAt(0);
                  if (opRef != null) {
                     this.operationId = opRef.getAttributeWithDefault("xmi.idref", null);
                  }
               }
            }
            // The extension attribute is read from a plain idref attribute, not xmi.idref. It is
            // captured only when the type element is an ActionCall, which matches the check in
            // resolveReferences.
            if (typeElement instanceof ActionCall) {
               extension = ImportUtils.getExtension(handle);
               if (extension != null) {
                  XmlElement attribute = extension.getChild("attribute",   0);
                  if (attribute != null) {
                     this.attributeId = attribute.getAttributeWithDefault("idref", null);
                  }
               }
            }
            // These extension values are read after the standard XMI children, so an extension
            // recurrenceCondition or script overwrites the value read above. A tag that has no
            // xmi.value passes null to the setter.
            extension = ImportUtils.getExtension(handle);
            if (extension != null) {
               XmlElement iter = extension.getChild("iteration",  0);
               if (iter != null) {
                  // iteration defaults to false when the tag has no xmi.value.
                  typeElement.setModelPropertyAsBoolean("iteration", iter.getBooleanAttribute("xmi.value", false));
               }
               XmlElement repeat = extension.getChild("recurrenceCondition",  0);
               if (repeat != null) {
                  typeElement.setModelPropertyAsString("recurrenceCondition", repeat.getAttributeWithDefault("xmi.value", null));
               }
               XmlElement condition = extension.getChild("script",  0);
               if (condition != null) {
                  typeElement.setModelPropertyAsString("script", condition.getAttributeWithDefault("xmi.value", null));
               }
            }
         }
         return theAction;
      }
   }

   @Override
   public void resolveReferences(DiagramContext context) {
      ModelElement3 parent = null;
      // Picks the link holder the same way buildAction picked the type element, so the operation
      // and attribute land where the details were stored.
      if ("Action".equals(this.actionKind)) {
         parent = getElement().getModelPropertyAsCompositeMetaModelElement("actionType");
      }
      else {
         parent = getElement();
      }

      // An id that finds no model element is ignored and leaves the operation property unset.
      if (this.operationId != null) {
         ModelElement3 operation = context.findModel(operationId);
         if (operation != null) {
            parent.setModelPropertyAsMetaModelElement("operation", operation);
         }
      }
      if (this.attributeId != null) {
         // The attribute link is set only when the holder is an ActionCall and the id resolves to
         // an AssociationEnd3; any other combination is skipped.
         if (parent instanceof ActionCall) {
            ModelElement3 attr = context.findModel(attributeId);
            if (attr instanceof AssociationEnd3) {
               ((ActionCall) parent).setAttribute((AssociationEnd3) attr);
            }
         }
      }
   }

   /**
    * True only when the most recent buildAction call saw a CreateAction.
    */
   public boolean hasDeferredWork() {
      return this.createAction;
   }
}
