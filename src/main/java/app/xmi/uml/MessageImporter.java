/*
 * Imports a UML Message or Stimulus as a "Message" association linking a sender and a receiver.
 * createCore creates the element, sets its kind from the extension's type, and records reference
 * ids: communication link, sender, receiver, action, return value, and the from and to
 * activations. resolveReferences uses those ids to set a branch parent, file the message under an
 * InteractionLifeLineLink, and connect the ends. It deletes the message with a logged error when
 * neither end resolved; otherwise it attaches the action type, return value and activations.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.lifeline.ModelElementImporter;
import app.lifeline.Ready;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import model.typeref.TypeReferenceHelper;
import app.report.ImportError;
import app.model.ActionElement;
import app.model.ActionTypeElement;
import v.model.Association2;
import app.model.MessageDescriptor;
import app.model.MessageEndpointProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class MessageImporter extends ModelElementImporter
  implements MessageEndpointProvider, ModelLink, MessageDescriptor, XmiTagNames,
             NameResolver {

  /**
   * Captured in createCore and read in resolveReferences; each stays null when the XMI does not
   * give it.
   */
  private String communicationLinkId;
  private String senderId;
  private String receiverId;
  private String actionId;
  private String returnValueId;

  /**
   * Ids of activations taken from the extension's from and to children, resolved later by
   * linkActivation.
   */
  private String fromId;
  private String toId;

  /**
   * A new relationship of the model type in the context's project, with its from and to ends
   * (of the model type followed by "End").
   */
  public static ModelElement3 createRelationship(String modelType, DiagramContext context) {
    // Each end is a separate element of modelType plus "End"; for example, "Message" yields two
    // "MessageEnd" elements. The cast means modelType must create an Association2.
    app.model.ModelRepository2 repository = context.getProject().getModelRoot();
    v.model.Association2 link = (v.model.Association2) repository.createModelElement(modelType);
    link.setFrom((app.model.RelationshipEnd2) repository.createModelElement(modelType + "End"));
    link.setTo((app.model.RelationshipEnd2) repository.createModelElement(modelType + "End"));
    return link;
  }

  protected final void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  protected final String getSenderId() {
    return senderId;
  }

  protected final void setReceiverId(String receiverId) {
    this.receiverId = receiverId;
  }

  protected final String getReceiverId() {
    return receiverId;
  }

  /**
   * Returns the sender reference, trying the Stimulus form before the Message form; getLabel does
   * the same for the receiver.
   */
  public String getDisplayName(XmlElement handle, DiagramContext context) {
    String value = findReference(handle, "sender", "UML:Stimulus.sender");
    if (null == value) {
      value = findReference(handle, "sender", "UML:Message.sender");
    }
    return value;
  }

  public String getLabel(XmlElement handle, DiagramContext context) {
    String value = findReference(handle, "receiver", "UML:Stimulus.receiver");
    if (null == value) {
      value = findReference(handle, "receiver", "UML:Message.receiver");
    }
    return value;
  }

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
                                     ModelProperty mp, DiagramContext context) {
    ModelElement3 element = createMessage(handle, parent, mp, context);

    communicationLinkId
      = findReference(handle, "communicationLink", "UML:Stimulus.communicationLink");

    // Both endpoints go through readEndpoint, which subclasses may override.
    senderId = readEndpoint(handle, true, context);
    receiverId= readEndpoint(handle, false, context);

    // A Stimulus dispatchAction takes precedence; the Message action is the fallback.
    actionId = findReference(handle, "dispatchAction", "UML:Stimulus.dispatchAction");
    if (null == actionId) {
      actionId = findReference(handle, "action", "UML:Message.action");
    }

    XmlElement extension = TypeReferenceHelper.getExtension(handle);
    if (null != extension) {
      XmlElement returnValueElement = extension.getChild("returnValue", 0);
      if (null != returnValueElement) {
        returnValueId = returnValueElement.getAttribute("xmi.value", null);
      }

      XmlElement number = extension.getChild("number", 0);
      if (null != number) {
        element.setModelPropertyAsString("sequenceNumber",
                                 number.getAttribute("xmi.value", null));
      }

      XmlElement asynchronous = extension.getChild("asynchronous", 0);
      if (null != asynchronous) {
        element.setModelPropertyAsBoolean("asynchronous",
                                 asynchronous.getBooleanAttribute("xmi.value"));
      }
    }

    if (null != extension) {
      fromId = readAttribute(extension, "from");
      toId = readAttribute(extension, "to");
    }

    return element;
  }

  private ModelElement3 createMessage(XmlElement handle, ModelElement3 parent,
                                      ModelProperty mp, DiagramContext context)
  {
    ModelElement3 element = createForHandle(handle, "Message",
                                            UseCaseXmiReader.readName(handle),
                                            context, parent, mp, this);
    UseCaseXmiReader.importName(handle, element, context);

    XmlElement extension = TypeReferenceHelper.getExtension(handle);
    if (null != extension) {
      XmlElement type = extension.getChild("type", 0);
      if (null != type) {
        String value = type.getAttribute("xmi.value", null);
        // A "duration" type sets type 1 and, if a durationHeight child exists, its value with a
        // default of 30. "self" sets 3 and "recursive" sets 4, and any other value leaves type
        // unset. Types 2 and 0 are assigned later from the action builder.
        if ("duration".equals(value)) {
          element.setModelPropertyAsInt("type", 1);
          XmlElement durationHeight = extension.getChild("durationHeight", 0);
          if (null != durationHeight) {
            element.setModelPropertyAsInt("durationHeight",
                                 durationHeight.getIntAttribute("xmi.value", 30));
          }
        } else if ("self".equals(value)) {
          element.setModelPropertyAsInt("type", 3);
        }

        if ("recursive".equals(value)) {
          element.setModelPropertyAsInt("type", 4);
        }
      }
    }
    return element;
  }



  protected String readEndpoint(XmlElement msgHandle, boolean isSender,
                                DiagramContext context) {
    String name;
    if (isSender) {
      name = findReference(msgHandle, "sender", "UML:Stimulus.sender");
      if (null == name) {
        name = findReference(msgHandle, "sender", "UML:Message.sender");
      }
    }
    else {
      name = findReference(msgHandle, "receiver", "UML:Stimulus.receiver");
      if (null == name) {
        name = findReference(msgHandle, "receiver", "UML:Message.receiver");
      }
    }
    return name;

  }

  private String findReference(XmlElement handle, String name,
                               String tagName)
  {
    // The attribute wins. Otherwise the first child under tagName with an xmi.idref supplies the
    // value and later children are ignored; for example, <UML:Message.sender><UML:Object
    // xmi.idref="a"/></UML:Message.sender> yields "a".
    String value = handle.getAttribute(name, null);
    if (null == value) {
      XmlElement childHandle = handle.getChild(tagName, 0);
      if (null != childHandle) {
        Iterator iterator = childHandle.iterateChildren();
        if (null != iterator) {
          while ((null == value) && iterator.hasNext()) {
            XmlElement linkHandle = (XmlElement) iterator.next();
            value = linkHandle.getAttribute("xmi.idref", null);
          }
        }
      }
    }

    return value;
  }

  private String readAttribute(XmlElement extension, String tagName) {
    String value = null;
    XmlElement handle = extension.getChild(tagName, 0);
    if (null != handle) {
      value = handle.getAttribute("xmi.value", null);
    }
    return value;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    Association2 element = (Association2) getElement();
    if (null != element) {

      // The branch parent comes from the idref attribute of the extension's branchParentMessage,
      // not from xmi.idref. It is set only when it resolves to an ActionElement.
      if (element instanceof ActionElement) {
        ActionElement actionElement = (ActionElement) element;
        XmlElement extension = TypeReferenceHelper.getExtension(getHandle());
        if (null != extension) {
          XmlElement branchHandle = extension.getChild("branchParentMessage", 0);
          if (null != branchHandle) {
            String parentTarget = branchHandle.getAttribute("idref", null);
            if (null != parentTarget) {
              ModelElement3 parentElement = context.findModel(parentTarget);
              if (parentElement instanceof ActionElement) {
                actionElement.setBranchParent((ActionElement) parentElement);
              }
            }
          }
        }
      }

      // The link id is looked up as a builder name. The message is added as a child only if that
      // link's model type is InteractionLifeLineLink and the message is not already a child, so
      // repeated runs add no duplicates.
      if (null != communicationLinkId) {
        ElementBuilder target = context.findElementByName(communicationLinkId);
        if (null != target) {
          ModelElement3 link = target.getElement();
          if ((null != link) && link.getModelType().equals("InteractionLifeLineLink")) {
            int idx = link.indexOfChild(element);
            if (idx < 0) {
              link.addChild(element);
            }
          }
        }
      }
      AssociationImporter.linkEnds(element,
                                          getHandle(), senderId, null, receiverId,
                                          null, context, this, false);

      // The message is dropped only when both ends are missing; a message with a single resolved
      // end is kept.
      if ((element.getFromModelElement() == null) &&
          (element.getToModelElement() == null)) {

        XmiImporter importer = context.getRepository();
        importer.logMessage(new ImportError(element,
                                            context.getProject().getErrorContext(),
                                            getHandle()));

        element.delete(null);
        setElement((ModelElement3) null);
      }
      else {

        if (null != actionId) {
          ElementBuilder build = context.findElementByName(actionId);
          if (null != build) {
            ModelElement3 action = build.getElement();
            if (null != action) {
              // An "Action" element is replaced by its actionType composite, and the result is
              // stored unless it is an ActionTypeElement reached through an id ending in "_type".
              // Example: actionId "a1_type" resolving to an ActionTypeElement leaves actionType
              // unset.
              if ("Action".equals(action.getModelType())) {
                action = action.getModelPropertyAsCompositeMetaModelElement("actionType");
              }

              if (!((action instanceof ActionTypeElement) && actionId.endsWith("_type"))) {
                element.setModelPropertyAsCompositeMetaModelElement("actionType", action);
              }
            }
            else if (build instanceof Ready) {
              if (((Ready) build).hasDeferredWork()) {
                element.setModelPropertyAsInt("type", 2);
              } else {
                element.setModelPropertyAsInt("type", 0);
              }
            }
          }
          else {
            // A missing builder for actionId is logged as an import error, but the message itself
            // is kept.
            context.addImportError(new ImportError(element,
                                            context.getProject().getErrorContext(), 2,
                                            "'s action not found, action id: " + actionId,
                                            getHandle()));
          }
        }

        if (null != returnValueId) {
          // The findModel result is stored without a null check.
          element.setModelPropertyAsCompositeMetaModelElement("returnValue",
                                                   context.findModel(returnValueId));
        }
        linkActivation(element, fromId, "fromActivation", context, element.getFromModelElement());
        // The from activation is always attempted; the to activation is skipped for type 2
        // messages.
        if (2 != element.getModelPropertyAsInt("type")) {
          linkActivation(element, toId, "toActivation", context, element.getToModelElement());
        }
      }
    }
  }

  private void linkActivation(ModelElement3 message,
                              String id,
                              String propertyName,
                              DiagramContext context,
                              ModelElement3 endElement) {

    // An explicit id is tried first. If it is null or does not resolve, the fallback below may
    // still fill the property.
    if (null != id) {
      ModelElement3 activation = context.findModel(id);
      if (null != activation) {
        message.setModelPropertyAsMetaModelElement(propertyName, activation);
      }
    }

    // The fallback applies only when allowsActivationLookup is true and the property is still
    // empty. It takes the end element's first "Activation" from its activations collection. With
    // no end element or no activations, the property stays empty.
    if (allowsActivationLookup() && (null == message.getModelPropertyAsMetaModelElement(propertyName))) {
      // Without a resolved id, fall back to the first activation of the end element.
      if (null != endElement) {
        ModelElementCollection activations = endElement.getModelPropertyAsCompositeMetaModelElementCollection("activations");
        if (null != activations && activations.metaModelElementCount("Activation") > 0) {
          message.setModelPropertyAsMetaModelElement(propertyName,
                                                     activations.getMetaModelElementAt("Activation", 0));
        }
      }
    }
  }

  /**
   * @return false if activation should not be searched if no id is present.
   */
  protected boolean allowsActivationLookup() {
    return true;
  }
}
