/*
 * Imports a message or stimulus as a Message element in two phases that share state through the id
 * fields. createCore creates the element, reads its type, sequence number, asynchronous flag and
 * return value, and records the ids of the communication link, sender, receiver, action and
 * activations. For each reference it tries the Common_Behavior.Stimulus tag before its
 * Collaborations.Message counterpart. resolveReferences needs those fields, so it must follow
 * createCore; it sets the branch parent, adds the message to the link's lifeline and connects the
 * ends. It deletes the message if neither end resolved, and otherwise sets the action type, return
 * value and the two activations.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import xmi.element.ModelElementImporter;
import app.report.ImportError;
import app.lifeline.Ready;
import app.model.ActionElement;
import app.model.ActionTypeElement;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class MessageImporter extends ModelElementImporter implements
      NameResolver {

   /**
    * These ids are filled by createCore and read only by resolveReferences; each stays null when
    * its tag is absent.
    */
   private String communicationLinkId;

   private String senderId;

   private String receiverId;

   private String actionId;

   private String returnValueId;

   private String fromActivationId;

   private String toActivationId;

   /**
    * Returns the sender id, not a name: the xmi.idref of the first child of the Stimulus sender
    * tag, or of the Message sender tag when the first is missing.
    */
   public final String getDisplayName(XmlElement handle, DiagramContext context) {
      String sender = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.sender");
      if (sender == null) {
         sender = findReference(handle,
               "Behavioral_Elements.Collaborations.Message.sender");
      }
      return sender;
   }

   /**
    * Mirrors getDisplayName, but for the receiver id.
    */
   public final String getLabel(XmlElement handle, DiagramContext context) {
      String receiver = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.receiver");
      if (receiver == null) {
         receiver = findReference(handle,
               "Behavioral_Elements.Collaborations.Message.receiver");
      }
      return receiver;
   }

   @Override
   protected void prepare(XmlElement handle, DiagramContext context) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
         ModelProperty prop, DiagramContext context) {
      ModelElement3 element = createMessageElement(handle, parent, prop,
            context);

      this.communicationLinkId = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.communicationLink");
      this.senderId = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.sender");
      if (senderId == null) {
         senderId = findReference(handle,
               "Behavioral_Elements.Collaborations.Message.sender");
      }
      this.receiverId = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.receiver");
      if (receiverId == null) {
         receiverId = findReference(handle,
               "Behavioral_Elements.Collaborations.Message.receiver");
      }
      this.actionId = findReference(handle,
            "Behavioral_Elements.Common_Behavior.Stimulus.dispatchAction");
      if (actionId == null) {
         actionId = findReference(handle,
               "Behavioral_Elements.Collaborations.Message.action");
      }

      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         // The return value is kept as an id and looked up in resolveReferences.
         XmlElement returnValueElement = extension.childElement("returnValue", 0);
         if (returnValueElement != null) {
            returnValueId = returnValueElement.attribute("xmi.value",
                  (String) null);
         }

         XmlElement numberElem = extension.childElement("number", 0);
         if (numberElem != null) {
            element.setModelPropertyAsString("sequenceNumber", numberElem
                  .attribute("xmi.value", (String) null));
         }

         XmlElement asynchronousElem = extension
               .childElement("asynchronous", 0);
         if (asynchronousElem != null) {
            element.setModelPropertyAsBoolean("asynchronous", asynchronousElem
                  .booleanAttribute("xmi.value"));
         }
      }

      if (extension != null) {
         // The activation ids are plain xmi.value attributes of the from and to extension
         // children, so they are read by readValue rather than findReference.
         fromActivationId = readValue(extension, "from");
         toActivationId = readValue(extension, "to");
      }

      return element;
   }

   private ModelElement3 createMessageElement(XmlElement handle,
         ModelElement3 parent, ModelProperty property, DiagramContext context) {
      ModelElement3 element = createForHandle(handle, "Message",
            XmiPropertyReader.peekName(handle), context, parent, property, this);
      XmiPropertyReader.readName(handle, element, context);

      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         XmlElement typeElem = extension.childElement("type", 0);
         if (typeElem != null) {
            String type = typeElem.attribute("xmi.value", (String) null);
            // Maps the extension type string to an int. duration gives 1 and also reads
            // durationHeight, passing 30 as intAttribute's default; self gives 3 and recursive
            // gives 4; any other value leaves type untouched.
            if ("duration".equals(type)) {
               element.setModelPropertyAsInt("type", 1);
               XmlElement durationHeightElem = extension.childElement("durationHeight", 0);
               if (durationHeightElem != null) {
                  element.setModelPropertyAsInt("durationHeight", durationHeightElem.intAttribute("xmi.value", 30));
               }
            } else if ("self".equals(type)) {
               element.setModelPropertyAsInt("type", 3);
            }
            if ("recursive".equals(type)) {
               element.setModelPropertyAsInt("type", 4);
            }
         }
      }
      return element;
   }

   /**
    * Reads the xmi.idref of the first child under the named tag, as in <tag><ref
    * xmi.idref="id"/></tag>, and returns null when the tag or child is missing.
    */
   private String findReference(XmlElement handle, String tag) {
      String reference = null;
      XmlElement role = handle.childElement(tag, 0);
      if (role != null) {
         XmlElement child = role.childAt(0);
         if (child != null) {
            reference = child.attribute("xmi.idref", (String) null);
         }
      }

      return reference;
   }

   private String readValue(XmlElement handle, String tag) {
      String value = null;

      XmlElement role = handle.childElement(tag, 0);
      if (role != null) {
         value = role.attribute("xmi.value", (String) null);
      }

      return value;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
      Association2 element = (Association2) getElement();

      // Only ActionElement messages get a branch parent, taken from the extension's
      // branchParentMessage idref attribute and used only if it resolves to another ActionElement.
      if (element instanceof ActionElement) {
         ActionElement actionElement = (ActionElement) element;

         XmlElement extension = ImportUtils.getExtension(getHandle());
         if (extension != null) {
            XmlElement branchParentMessageElem = extension.childElement("branchParentMessage", 0);
            if (branchParentMessageElem != null) {
               String idref = branchParentMessageElem.attribute("idref", (String) null);
               if (idref != null) {
                  ModelElement3 parentElement = context.findModel(idref);
                  if (parentElement instanceof ActionElement) {
                     actionElement.setBranchParent(((ActionElement) parentElement));
                  }
               }
            }
         }
      }


      if (communicationLinkId != null) {
         InteractionLifeLineLinkHandler link = (InteractionLifeLineLinkHandler) context
               .findElementByName(communicationLinkId);
         if (link != null) {
            ModelElement3 lifeline = link.getElement();
            // The message becomes a child of the communication link's lifeline only if it is not
            // already one, so no duplicate child is added.
            if (lifeline != null && lifeline.indexOfChild(element) < 0) {
               lifeline.addChild(element);
            }
         }
      }

      AssociationReader.connectEnds(element, getHandle(), senderId, null,
            receiverId, null, context, false, this);

      // A message with neither end connected is reported as an ImportError, detached from this
      // importer by setElement(null) and deleted. The return skips every later step, so action,
      // return value and activations are never set for it.
      if (element.getFromModelElement() == null
            && element.getToModelElement() == null) {
         ImportError errorel = new ImportError(element, context.getProject()
               .getErrors(), getHandle());

         context.getRepository().addError(errorel);

         setElement(null);

         element.delete(null);
         return;
      }


      if (actionId != null) {
         ElementBuilder handler = context.findElementByName(actionId);
         if (handler != null) {
            ModelElement3 action = handler.getElement();
            if (action != null) {
               {
                  // A plain Action is replaced by its actionType composite, so the message points
                  // at the type rather than at the action.
                  if ("Action".equals(action.getModelType())) {
                     action = action.getModelPropertyAsCompositeMetaModelElement("actionType");
                  }
               }

               // The action type is stored unless it is an ActionTypeElement reached through an id
               // ending in _type; for example, id a_type resolving to an ActionTypeElement leaves
               // actionType unset.
               if (!(action instanceof ActionTypeElement)
                     || !actionId.endsWith("_type")) {
                  element.setModelPropertyAsCompositeMetaModelElement("actionType", action);
               }
            } else {
               // No element built yet: the message type follows the builder's deferred state.
               if (((Ready) handler).hasDeferredWork()) {
                  element.setModelPropertyAsInt("type", 2);
               } else {
                  element.setModelPropertyAsInt("type", 0);
               }
            }
         } else {
            // An action id with no builder is registered as an ImportError carrying that id; the
            // message itself is kept.
            context.registerItem(new ImportError(element, context.getProject().getErrors(),
                  2, "'s action not found. Action id: " + actionId, getHandle()));

         }
      }

      if (returnValueId != null) {
         element.setModelPropertyAsCompositeMetaModelElement("returnValue",
               context.findModel(returnValueId));
      }

      linkActivation(element, fromActivationId, "fromActivation", context, element.getFromModelElement());
      // The to activation is not linked when type is 2, which this class sets only when the
      // action's builder had no element yet and had deferred work pending.
      if (2 != element.getModelPropertyAsInt("type")) {
         linkActivation(element, toActivationId, "toActivation", context, element.getToModelElement());
      }
   }

   /**
    * An activation found by explicit id takes precedence; otherwise, if the property is still
    * unset, the first Activation in the anchor's activations collection is used. For example, with
    * no from id and a sender lifeline holding two activations, the first one becomes
    * fromActivation. With no anchor or no activations, the property stays unset.
    */
   private void linkActivation(ModelElement3 element, String id, String tag, DiagramContext context, ModelElement3 anchor) {
      if (id != null) {
         ModelElement3 activation = context.findModel(id);
         if (activation != null) {
            element.setModelPropertyAsMetaModelElement(tag, activation);
         }
      }

      if (element.getModelPropertyAsMetaModelElement(tag) == null && anchor != null) {
         ModelElementCollection fromActivations = anchor.getModelPropertyAsCompositeMetaModelElementCollection("activations");
         if (fromActivations != null && fromActivations.metaModelElementCount("Activation") > 0) {
            element.setModelPropertyAsMetaModelElement(tag, fromActivations.getMetaModelElementAt("Activation", 0));
         }
      }
   }

}
