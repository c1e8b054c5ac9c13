/*
 * Imports an interaction operand, makes sure it has an InteractionConstraint guard, and copies the
 * constraints, min and max attributes from the handle into that guard. createCore also collects
 * the ids of the messages the operand covers into messageIds. Looking those ids up is left to
 * resolveReferences. There, each id is resolved through the context, and every result that is an
 * ActionElement is added to the operand's action collection.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import importer.core.NameList;
import app.model.ActionElement;
import app.model.ActionElementCollection;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Imports an interaction operand, its guard constraint and the messages it
 * covers.
 */
public class InteractionOperandImporter extends ModelElementImporter
  implements ModelLink, XmiTagNames {

  /**
   * Filled by createCore. It stays null when the handle has no messages child or that child has no
   * children, and resolveReferences treats null as nothing to link.
   */
  private NameList messageIds;

  @Override
  protected void prepare(XmlElement handle, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
                                     ModelProperty mp, DiagramContext context) {
    InteractionOperand operand = createOperand(handle, parent, mp, context);
    InteractionConstraint constraint = operand.getGuard();
    // A guard is created and marked dirty only when the operand has none. An existing guard is
    // reused, and its constraints, max and min are overwritten, with absent attributes passed as
    // null.
    if( constraint == null ) {
      constraint = (InteractionConstraint)operand.getModelRepository().
        createMetaModelElement("InteractionConstraint");
      context.markDirty(constraint);
      operand.setModelPropertyAsMetaModelElement("guard", constraint);
    }
    constraint.setConstraints(handle.getAttribute("constraints",null));
    constraint.setMax(handle.getAttribute("max",null));
    constraint.setMin(handle.getAttribute("min",null));

    XmlElement messages = handle.getChild("messages", 0);
    if (null != messages) {
      Iterator it = messages.iterateChildren();
      if (null != it && it.hasNext()) {
        messageIds = new NameList();
        while (it.hasNext()) {
          XmlElement msg = (XmlElement) it.next();
          String msgId = msg.getAttribute("xmi.id", null);
          // A message child may carry its id as xmi.id or, failing that, as xmi.value. Children
          // with neither are skipped rather than added as null.
          if (null == msgId) {
            msgId = msg.getAttribute("xmi.value", null);
          }
          if (null != msgId) {
            messageIds.addName(msgId);
          }
        }
      }
    }
    return operand;
  }

  private InteractionOperand createOperand(XmlElement handle,
                                           ModelElement3 parent, ModelProperty mp,
                                           DiagramContext context) {
    InteractionOperand operand
      = (InteractionOperand) createForHandle(handle, "InteractionOperand",
                                             UseCaseXmiReader.readName(handle),
                                             context, parent, mp, this);

    UseCaseXmiReader.importName(handle, operand, context);
    return operand;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {

    if (null != messageIds) {
      String[] pinIds = messageIds.getNames();
      int pinCount = (null == pinIds) ? 0 : pinIds.length;
      if (pinCount > 0) {
        InteractionOperand operand = (InteractionOperand) getElement();
        ActionElementCollection message = operand.getActionElementCollection();
        for (int idx = 0; idx < pinCount; idx += 1) {
          ModelElement3 value = context.findModel(pinIds[idx]);
          // Ids that resolve to nothing, or to something other than an ActionElement, are silently
          // ignored.
          if (null != value && value instanceof ActionElement) {
            message.addAction((ActionElement) value);
          }
        }
      }
    }
  }
}
