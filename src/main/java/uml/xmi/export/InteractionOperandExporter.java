/*
 * Exports one operand of a combined fragment as a uml:InteractionOperand. It writes the covered
 * lifelines, taken from the enclosing CombinedFragment, and an owned guard constraint. For each
 * message in the operand's messages it writes an extension reference by id plus the message's send
 * and receive end nodes. MessageHandler leaves those ends to this exporter for any message an
 * operand lists under "messages". The tag for each end comes from
 * MessageHandler.endpointElementName.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ActionElement;
import app.model.CombinedFragment;
import app.model.Constraint;
import app.model.InteractionOperand;
import app.model.MessageCollection;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.ModelParent;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class InteractionOperandExporter extends ModelElementExporter
  implements ModelLink
{
  public InteractionOperandExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    // The cast throws ClassCastException for any element that is not an InteractionOperand.
    InteractionOperand operand = (InteractionOperand)modelElement;
    
    xmlElement.setAttribute("xmi:type", "uml:InteractionOperand");
    xmlElement.setAttribute("xmi:id", context.getElementId(operand));
    XmiPropertyIo.exportName(operand, xmlElement);
    
    writeCoveredLifelines(operand, xmlElement, context);
    
    Constraint guard = operand.getGuard();
    if (guard != null) {
      XmlElement guardNode = xmlElement.addChild("guard");
      super.exportOwnedElement(guard, guardNode, context);
    }
    
    MessageCollection messages = operand.getMessages();
    if (messages != null && messages.metaModelElementCount() > 0) {
      // Each message is cast to Association2 to reach its from and to ends. An end without an end
      // element produces no node.
      ActionElement[] messageArray = messages.toArray();
      int size = messageArray.length;
      
      XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
  
      for (int i = 0; i < size; i++) {
        XmlElement messageNode = extension.addChild("message");
        messageNode.setAttribute("xmi:value", context.getElementId(messageArray[i]));
  
        ActionElement action = messageArray[i];
        RelationshipEnd2 from = ((v.model.Association2) action).getFrom();
        if (from.getEndElement() != null){
          // End nodes go directly on the operand element and are tagged formalGate or fragment by
          // the type of the end element.
          XmlElement node = xmlElement.addChild(
            MessageHandler.endpointElementName(from));
          super.exportOwnedElement(from, node, context);
        }
  
        RelationshipEnd2 to = ((v.model.Association2) action).getTo();
        if (to.getEndElement() != null){
          XmlElement node = xmlElement.addChild(
            MessageHandler.endpointElementName(to));
          super.exportOwnedElement(to, node, context);
        }
      }
    }
  }
  
  /**
   * Emits one "covered" idref per lifeline listed on the parent combined fragment. It writes
   * nothing when the parent is missing, is not a CombinedFragment, or covers no lifelines.
   */
  protected void writeCoveredLifelines(ModelElement3 operand, XmlElement xmlElement, ExportContext context)
  {
    ModelParent parent = operand.getParent();
    
    // The covered lifelines are taken from the enclosing combined fragment.
    
    if (parent == null || !((Object) parent instanceof CombinedFragment))
      return;
    
    ModelElementCollection lifelines = ((CombinedFragment) (Object) parent).getCoveredLifelines();
    if (lifelines == null) return;
    
    ModelElement3[] array = lifelines.toMetaModelElementArray();
    int size = array == null ? 0 : array.length;
    
    if (size <= 0) return;
    
    for (int i = 0; i < size; i++) {
      XmlElement node = xmlElement.addChild("covered");
      node.setAttribute("xmi:idref", context.getElementId(array[i]));
    }
  }
}
