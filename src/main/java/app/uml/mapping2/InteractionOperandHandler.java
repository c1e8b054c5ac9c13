/*
 * Imports an interaction operand with its guard and message links. prepare tells the guard's
 * builder, when it is a GuardHandler, to create an InteractionConstraint; createCore creates the
 * operand and resolves the guard into its guard property; resolveReferences sets the guard by id
 * and adds messages to the operand's message collection from two sources.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.InteractionConstraint;
import app.model.ModelLink;
import app.model.InteractionOperand;
import app.model.ActionElement;
import app.model.MessageCollection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.util.Logger;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads the interaction operand element of an interaction diagram
 * from the <b>xml</b> structure.
 *
 *
 */

public class InteractionOperandHandler extends AbstractElementMapper implements ModelLink, XmiTagNames {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
    XmiImporter builder = context.getRepository();
    // Only the first guard child is used, here and in the later phases.
    XmlElement geElement = element.getChild("guard", 0);
    if (geElement != null) {
      ElementBuilder eb = builder.resolveElement(geElement, context);
      if (eb instanceof GuardHandler) {
        ((GuardHandler) eb).setElementName("InteractionConstraint");
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    String aName = XmiPropertyIo.readAnchorName(element, context);
    InteractionOperand me = (InteractionOperand) this.createForHandle(element, "InteractionOperand", aName, context,
        parentElement, p, this);
    XmiPropertyIo.importName(element, me, context);

    XmlElement geElement = element.getChild("guard", 0);
    if (geElement != null) {
      XmiImporter builder = context.getRepository();
      ModelProperty mp = me.getModelPropertyByName("guard");
      builder.resolveOwnedElement(geElement, (ModelElement3) null, mp, context);
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    XmlElement element = getHandle();
    InteractionOperand me = (InteractionOperand) getElement();

    XmlElement geElement = element.getChild("guard", 0);
    if (geElement != null) {
      String ref = geElement.getAttribute("xmi:id", (String) null);
      if (ref != null) {
        ModelElement3 m = context.findModel(ref);
        // A null lookup also fails the instanceof test, so an unresolved guard id is logged as an
        // error and no guard is set.
        if (m instanceof InteractionConstraint) {
          me.setGuard((InteractionConstraint) m);
        } else {
          Logger.error("<guard> of Operand is not an Interaction Constraint: " + ref + ", " + m);
        }
      }
    }

    // Fragments contribute messages through their message attribute; fragments without one are
    // skipped, and only ActionElement models are added.
    Iterator it = element.getChildren("fragment");
    while (it.hasNext()) {
      XmlElement e = (XmlElement) it.next();
      String ref = XmiUtil.readString(e, "message", null, context);
      if (ref == null) {
        continue;
      }
      ModelElement3 m = context.findModel(ref);
      if (m instanceof ActionElement) {
        me.getMessages().addMetaModelElement(m);
      }
    }

    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      // Extension message children give the message id in xmi:value; an id that resolves to
      // nothing or to a non-ActionElement is logged as a warning and skipped. Both sources add to
      // the same collection.
      it = exElement.getChildren("message");
      if (it.hasNext()) {
        MessageCollection mc = me.getMessages();
        while (it.hasNext()) {
          XmlElement me2 = (XmlElement) it.next();
          String ref = me2.getAttribute("xmi:value", (String) null);
          if (ref != null) {
            ModelElement3 mp = context.findModel(ref);
            if (mp instanceof ActionElement) {
              mc.addMetaModelElement(mp);
            } else {
              Logger.warn("model ref is not message: " + mp + ", " + ref);
            }
          }
        }
      }
    }

  }

}
