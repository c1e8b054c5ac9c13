/*
 * Exports a sequence-diagram message as uml:Message, then records its from and to activations as
 * extension references. writeMessage writes the send and receive event ids and, depending on
 * ownledByReferenceOperand, the end nodes. It then writes the signature, message sort, return
 * value, sequence number, asynchronous flag, branch parent, connector and arguments.
 * endpointElementName is shared with InteractionOperandExporter and picks the XML tag for an end.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ActionElement;
import app2.model.ActivationHolder;
import app2.model.ElementList;
import app2.model.FormalGate;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelReferrer;
import app.model.RelationshipEnd2;
import app.model.ReturnAction;
import app.model.ValueSpecification;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class MessageHandler extends ModelElementExporter
  implements ActivationHolder, ModelLink
{
  public MessageHandler()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    writeMessage(modelElement, xmlElement, context);
    writeActivationRef(modelElement, xmlElement, "fromActivation", "fromActivation", context);
    writeActivationRef(modelElement, xmlElement, "toActivation", "toActivation", context);
  }

  private void writeMessage(
    ModelElement3 modelElement, XmlElement nodeElement, ExportContext context)
  {
    // The cast throws ClassCastException for any element that is not an ActionElement.
    ActionElement message = (ActionElement)modelElement;
    
    nodeElement.setAttribute("xmi:type", "uml:Message");
    nodeElement.setAttribute("xmi:id", context.getElementId(message));
    XmiPropertyIo.exportName(message, nodeElement);
    
    // Set when an InteractionOperand refers to this message through its "messages" property.
    // In that case InteractionOperandExporter writes the end nodes, and this method only records
    // their ids.
    boolean ownledByReferenceOperand = false;
    
    // Every referrer is scanned. One match is enough, and further matches change nothing.
    ModelReferrer[] references = message.toReferencedByArray();
    int refCount = references == null ? 0 : references.length;
    
    for (int i = 0; i < refCount; i++){
      ModelReferrer reference = references[i];
      if (reference.getTarget() instanceof InteractionOperand &&
          "messages".equals(reference.getPropertyName()))
      {
        ownledByReferenceOperand = true;
      }
    }
    
    // An end with no end element writes neither its event attribute nor an end node.
    RelationshipEnd2 from = ((v.model.Association2) message).getFrom();
    if (from.getEndElement() != null){
      nodeElement.setAttribute("sendEvent", context.getElementId(from));
      if (!ownledByReferenceOperand){
        // End nodes are siblings of the message, added to its parent and tagged formalGate or
        // fragment.
        XmlElement parent = nodeElement.getParent();
        XmlElement node = parent.addChild(endpointElementName(from));
        super.exportOwnedElement(from, node, context);
      }
    }
    
    RelationshipEnd2 to = ((v.model.Association2) message).getTo();
    if (to.getEndElement() != null){
      nodeElement.setAttribute("receiveEvent", context.getElementId(to));
      if (!ownledByReferenceOperand){
        XmlElement parent = nodeElement.getParent();
        XmlElement node = parent.addChild(endpointElementName(to));
        super.exportOwnedElement(to, node, context);
      }
    }
    
    writeSignature(message, nodeElement, context);
    
    // Only sorts 1, 3 and 4 produce a type entry, mapped to duration, self and recursive; any
    // other sort writes no type.
    int messageSort = message.getMessageSort();
    if (messageSort == 1 || messageSort == 3 || messageSort == 4){
      XmlElement extension = XmiPropertyWriter.getOrCreateExtension(nodeElement);
      XmlElement childNode = extension.addChild("type");
      
      if (messageSort == 1)
        childNode.setAttribute("xmi:value", "duration");
      else if (messageSort == 3)
        childNode.setAttribute("xmi:value", "self");
      else if (messageSort == 4)
        childNode.setAttribute("xmi:value", "recursive"); 
    }
    
    ReturnAction returnAction = message.getReturnAction();
    if (returnAction != null){
      XmlElement extension = XmiPropertyWriter.getOrCreateExtension(nodeElement);
      XmlElement childNode = extension.addChild("returnValue");
      super.exportNestedElement(returnAction, childNode, context);
    }
    
    // Only null is skipped, so an empty sequence number still yields a "number" entry.
    String sequenceNumber = message.getSequenceNumber();
    if (sequenceNumber != null){
      XmlElement extension = XmiPropertyWriter.getOrCreateExtension(nodeElement);
      XmlElement childNode = extension.addChild("number");
      childNode.setAttribute("xmi:value", sequenceNumber);
    }
    
   	XmlElement extension = XmiPropertyWriter.getOrCreateExtension(nodeElement);
    // This flag entry is written for every message.
    XmlElement childNode = extension.addChild("asynshronous");
    childNode.setAttribute("xmi:value", message.isAsynchronous());  
    
    extension = XmiPropertyWriter.getOrCreateExtension(nodeElement);
    // Only the branch parent's id is written, as an idref.
    if (message.getBranchParentMessage() != null){
      childNode = extension.addChild("branchParentMessage");
      childNode.setAttribute("idref", context.getElementId(message.getBranchParentMessage()));
     }
    
    ModelElement3 parent = message.getParent();
    // When the message's parent is an InteractionLifeLineLink, that connector's id becomes the
    // connector attribute.
    if (parent != null && "InteractionLifeLineLink".equals(parent.getModelType())){
      nodeElement.setAttribute("connector", context.getElementId(parent));
    }
    
    // A null or empty argument list ends the method here; since this is the last step, nothing
    // else is skipped.
    ElementList argumentList = message.getArguments(false);
    if (argumentList == null || argumentList.metaModelElementCount() <= 0)
      return;

    ValueSpecification[] arguments = argumentList.toArray();
    
    // Each argument becomes a uml:LiteralString child with its id. It also gets a type reference
    // when a type is set, and its value when that value is non-null.
    for (ValueSpecification argument : arguments){
      XmlElement argumentNode = nodeElement.addChild("argument");
      argumentNode.setAttribute("xmi:id", context.getElementId(argument));
      argumentNode.setAttribute("xmi:type", "uml:LiteralString");
      
      if (argument.getType() != null){
        context.writeReference(argument.getType(), argumentNode, "type", argument);
      }
      if (argument.getValue() != null){
        argumentNode.setAttribute("value", argument.getValue());
      }
    }
  }
  
  /**
   * Reads a single referenced element from propTag and, if present, writes its id inside an
   * "activation" child of an xmiTag extension entry. Nothing is written when the property is
   * empty.
   */
  private void writeActivationRef(
    ModelElement3 modelElement, XmlElement xmlElement, String propTag, String xmiTag, ExportContext context)
  {
    ModelElement3 activation = 
      modelElement.getModelPropertyAsMetaModelElement(propTag);
      
    if (activation != null){
      XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
      extension.addChild(xmiTag).
        addChild("activation").
          setAttribute("xmi:value", context.getElementId(activation));
    }
    
    return;
  }
  
  /**
   * Adds a signature child on every call. An explicit signature is exported into it. Otherwise the
   * child is typed uml:CreateObjectAction when the message's type property is 2, or uml:Action for
   * any other value. Its id is the message id plus "_type"; for example, M7 gives M7_type.
   */
  protected void writeSignature(
    ActionElement message, XmlElement xmlElement, ExportContext context)
  {
    ModelElement3 signature = message.getSignature();
    XmlElement childNode = xmlElement.addChild("signature");
    
    if (signature != null){
      super.exportOwnedElement(signature, childNode, context);
    } else {
      String typeName;
      int type = message.getModelPropertyAsInt("type");
      if (type == 2)
        typeName = "uml:CreateObjectAction";
      else
        typeName = "uml:Action";
      
      childNode.setAttribute("xmi:type", typeName);
      childNode.setAttribute("xmi:id", context.getElementId(message)+"_type");
    }
    
    return;
  }
  
  /**
   * Returns "formalGate" when the end element is a FormalGate and "fragment" for anything else,
   * including a null end element, since instanceof is false for null.
   */
  public static final String endpointElementName(RelationshipEnd2 endpoint){
    if (endpoint.getEndElement() instanceof FormalGate)
      return "formalGate";
    
    return "fragment";
  }
}
