/*
 * Writes an interaction occurrence as a uml:InteractionOccurrence node. exportProperties delegates
 * to writeOccurrence, which casts the element to CallElement, so only that type may reach this
 * exporter. The return value, the optional attribute id and a nested duration constraint go into
 * the extension. The referred interaction id and the arguments are written on the node itself.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.ArgumentList;
import app.model.AssociationEnd3;
import app.model.CallElement;
import app.model.DurationConstraint;
import app.model.Interaction;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ValueSpecification2;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class InteractionOccurrenceExporter extends ModelElementExporter
  implements ModelLink
{
  public InteractionOccurrenceExporter()
  {
    super();
  }
  
  @Override
  protected void exportProperties(
    ModelElement3 modelElement, XmlElement xmlElement, ExportContext context)
  {
    writeOccurrence(modelElement, xmlElement, context);
  }

  private void writeOccurrence(ModelElement3 modelElement, XmlElement xmlElement, ExportContext context) 
  {
    // The cast throws ClassCastException for any element that is not a CallElement.
    CallElement occurrence = (CallElement)modelElement;
    
    xmlElement.setAttribute("xmi:type", "uml:InteractionOccurrence");
    xmlElement.setAttribute("xmi:id", context.getElementId(occurrence));
    XmiPropertyIo.exportName(occurrence, xmlElement);
    
    XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElement);
    
    // returnValue is added on every call, whether or not a return value is set.
    extension.addChild("returnValue")
      .setAttribute("xmi:value", occurrence.getReturnValue());
    
    AssociationEnd3 attribute = occurrence.getAttribute();
    if (attribute != null) {
      XmlElement attributeNode = extension.addChild("attribute");
      // Only the attribute's id is recorded, not its content.
      attributeNode.setAttribute("xmi:value", context.getElementId(attribute));
    }
    
    Interaction referredInteraction = occurrence.getReferredInteraction();
    if (referredInteraction != null) {
      // refersTo holds only the referred interaction's id, and nothing is written when there is
      // none.
      xmlElement.setAttribute("refersTo", context.getElementId(referredInteraction));
    }
    
    writeArguments(occurrence, xmlElement, context);
    
    DurationConstraint duration = occurrence.getDurationConstraint();
    if (duration != null) {
      XmlElement durationNode = extension.addChild("durationConstraint");
      super.exportNestedElement(duration, durationNode, context);
    }
    
    return;
  }

  /**
   * Adds one "argument" child per argument, carrying only its name. A null or empty list adds
   * nothing, and a null array from toArray is treated as empty.
   */
  protected void writeArguments(
    CallElement occurrence, XmlElement xmlElement, ExportContext context) {
    ArgumentList argumentList = occurrence.getArgumentList();
    
    if (argumentList == null || argumentList.metaModelElementCount() <= 0)
      return;

    ValueSpecification2[] arguments = argumentList.toArray();
    int size = arguments == null ? 0 : arguments.length;
    
    for (int i = 0; i < size; i++) {
      ValueSpecification2 argument = arguments[i];
      XmlElement argumentNode = xmlElement.addChild("argument");
      argumentNode.setAttribute("name", CommentHelper.getName(argument));
    }
    
    return;
  }
}
