/*
 * Imports an interaction occurrence as a CallElement. prepare registers the extension's duration
 * constraint; createCore creates the element, adds name-only argument placeholders, copies the
 * return value and resolves the duration constraint into its property; resolveReferences then
 * links the referenced Interaction, the argument value specifications, an association end and the
 * duration constraint by id.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.Interaction;
import app.model.DurationConstraint;
import app.model.ModelLink;
import app.model.CallElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ValueSpecification2;
import app.model.ArgumentList;
import app.model.AssociationEnd3;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.comment.CommentHelper;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads the interaction occurrence element of an interaction
 * diagram from the <b>xml</b> structure.
 *
 *
 */

public class InteractionOccurrenceHandler extends AbstractElementMapper implements ModelLink, XmiTagNames {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
    XmiImporter builder = context.getRepository();
    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      // Only the first durationConstraint child is considered, here and in createCore and
      // resolveReferences.
      XmlElement dce = exElement.getChild("durationConstraint", 0);
      if (dce != null) {
        builder.resolveElement(dce, context);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    String aName = XmiPropertyIo.readAnchorName(element, context);
    CallElement me = (CallElement) this.createForHandle(element, "InteractionOccurrence", aName, context,
        parentElement, p, this);
    XmiPropertyIo.importName(element, me, context);
    this.addArguments(element, me, context);

    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      XmlElement rve = exElement.getChild("returnValue", 0);
      if (rve != null) {
        // The current return value is the default, so a returnValue child without xmi:value keeps
        // it.
        String ret = rve.getAttribute("xmi:value", me.getReturnValue());
        me.setReturnValue(ret);
      }
      XmlElement dce = exElement.getChild("durationConstraint", 0);
      if (dce != null) {
        XmiImporter builder = context.getRepository();
        ModelProperty mp = me.getModelPropertyByName("durationConstraint");
        builder.resolveOwnedElement(dce, (ModelElement3) null, mp, context);
      }
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    XmlElement element = getHandle();
    CallElement me = (CallElement) getElement();

    // An absent or empty refersTo is ignored, and an id that resolves to anything other than an
    // Interaction leaves refersTo unset.
    String val = XmiUtil.readString(element, "refersTo", null, context);
    if ((val != null) && (!val.equals(""))) {
      ModelElement3 mel = context.findModel(val);
      if ((mel != null) && (mel instanceof Interaction)) {
        me.setRefersTo((Interaction) mel);
      }
    }
    this.linkArguments(me, element, context);

    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      XmlElement att = exElement.getChild("attribute", 0);
      if (att != null) {
        String attID = att.getAttribute("xmi:value", (String) null);
        if (attID != null) {
          ModelElement3 attME = context.findModel(attID);
          if ((attME != null) && (attME instanceof AssociationEnd3)) {
            me.setAttribute((AssociationEnd3) attME);
          }
        }
      }
      XmlElement dce = exElement.getChild("durationConstraint", 0);
      if (dce != null) {
        // The constraint resolved in createCore is found again by the xmi:id of the same extension
        // child.
        String modelID = dce.getAttribute("xmi:id", (String) null);
        if (modelID != null) {
          ModelElement3 durationME = context.findModel(modelID);
          if ((durationME != null) && (durationME instanceof DurationConstraint)) {
            me.setDurationConstraint((DurationConstraint) durationME);
          }
        }
      }
    }
  }

  /**
   * Adds one ValueSpecification per named argument child whose name is not already the comment of
   * an existing argument. The existing list is copied once before the loop, so new placeholders
   * are not matched against each other: with existing comments a and b and children named b, c, c,
   * two c placeholders are added. Unnamed children are skipped; a null array counts as empty.
   */
  protected void addArguments(XmlElement element, CallElement me, DiagramContext context) {
    ArgumentList al = me.getArguments();
    ModelElement3[] mee = al.toMetaModelElementArray();
    int size = (mee == null) ? 0 : mee.length;
    Iterator it = element.getChildren("argument");
    if (it != null) {
      while (it.hasNext()) {
        XmlElement ae = (XmlElement) it.next();
        String name = XmiUtil.readString(ae, "name", null, context);
        if (name != null) {
          boolean found = false;
          for (int i = 0; i < size; i++) {
            String cmt = CommentHelper.getComment(mee[i]);
            if (name.equals(cmt)) {
              found = true;
              break;
            }
          }
          if (!found) {
            // Each new placeholder is marked dirty in the context and carries the argument name as
            // its comment.
            ValueSpecification2 vs = (ValueSpecification2) context.getProject().getModelFactory()
                .createElement("ValueSpecification");
            context.markDirty(vs);
            CommentHelper.setComment(vs, name);
            al.addArgument(vs);
          }
        }
      }
    }
  }

  protected void linkArguments(CallElement me, XmlElement element, DiagramContext context) {
    Iterator it = element.getChildren("argument");
    if (it != null) {
      ArgumentList al = me.getArguments();
      while (it.hasNext()) {
        XmlElement ae = (XmlElement) it.next();
        // xmi:idref is tried before xmi:id; only ValueSpecification2 results are appended, and ids
        // with no model are skipped.
        String ref = ae.getAttribute("xmi:idref", (String) null);
        if (ref == null) {
          ref = ae.getAttribute("xmi:id", (String) null);
        }
        if (ref != null) {
          ModelElement3 mp = context.findModel(ref);
          if ((mp != null) && (mp instanceof ValueSpecification2)) {
            al.addArgument((ValueSpecification2) mp);
          }
        }
      }
    }
  }

}
