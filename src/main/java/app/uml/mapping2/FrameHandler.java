/*
 * Imports an interaction-diagram frame and everything drawn inside it. prepare and createCore walk
 * the same child lists in the same order: lifelines, then the extension's activations, nested
 * frames and swimlanes, then messages, fragments, formal gates and owned connectors. prepare only
 * registers a builder for each, while createCore creates the Frame element, imports its name and
 * resolves each child, passing the frame as owner for all but messages and owned connectors.
 * resolveReferences then collects the formal gates by id into the frame's gates property.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ModelLink;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads the frame element of an interaction diagram from the
 * <b>xml</b> structure.
 *
 *
 */

public class FrameHandler extends AbstractElementMapper implements ModelLink {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {

    XmiImporter builder = context.getRepository();
    Iterator it = element.getChildren("lifeline");
    // A null or empty iterator skips the list; the same guard is used for every list in this
    // class.
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement le = (XmlElement) it.next();
        builder.resolveElement(le, context);
      }
    }

    // Activations, nested frames and swimlanes live under the extension element, so they are read
    // only when getExtension finds one.
    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {

      it = exElement.getChildren("activation");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement ee = (XmlElement) it.next();
          builder.resolveElement(ee, context);
        }
      }

      it = exElement.getChildren("frame");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement ee = (XmlElement) it.next();
          builder.resolveElement(ee, context);
        }
      }

      it = exElement.getChildren("swimlane");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement se = (XmlElement) it.next();
          builder.resolveElement(se, context);
        }
      }
    }

    it = element.getChildren("message");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement me = (XmlElement) it.next();
        builder.resolveElement(me, context);
      }
    }

    it = element.getChildren("fragment");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement me = (XmlElement) it.next();
        builder.resolveElement(me, context);
      }
    }

    it = element.getChildren("formalGate");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement ge = (XmlElement) it.next();
        builder.resolveElement(ge, context);
      }
    }

    it = element.getChildren("ownedConnector");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement ce = (XmlElement) it.next();
        builder.resolveElement(ce, context);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    XmiImporter builder = context.getRepository();

    String aName = XmiPropertyIo.readAnchorName(element, context);
    ModelElement3 me = this.createForHandle(element, "Frame", aName, context, parentElement, p, this);
    XmiPropertyIo.importName(element, me, context);

    // Each child list is read a second time here; prepare only registered builders, and this pass
    // is where the owner element is passed.
    Iterator it = element.getChildren("lifeline");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement le = (XmlElement) it.next();
        builder.resolveOwnedElement(le, me, (ModelProperty) null, context);
      }
    }

    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      it = exElement.getChildren("activation");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement ee = (XmlElement) it.next();
          builder.resolveOwnedElement(ee, me, (ModelProperty) null, context);
        }
      }

      // Nested frames are resolved like the other children, with this frame as owner.
      it = exElement.getChildren("frame");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement ee = (XmlElement) it.next();
          builder.resolveOwnedElement(ee, me, (ModelProperty) null, context);
        }
      }
      it = exElement.getChildren("swimlane");
      if ((it != null) && (it.hasNext())) {
        while (it.hasNext()) {
          XmlElement se = (XmlElement) it.next();
          builder.resolveOwnedElement(se, me, (ModelProperty) null, context);
        }
      }
    }

    // Messages are resolved with no owner element, unlike lifelines, activations and fragments,
    // which get this frame.
    it = element.getChildren("message");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement me2 = (XmlElement) it.next();
        builder.resolveOwnedElement(me2, (ModelElement3) null, (ModelProperty) null, context);
      }
    }

    it = element.getChildren("fragment");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement me2 = (XmlElement) it.next();
        builder.resolveOwnedElement(me2, me, (ModelProperty) null, context);
      }
    }

    it = element.getChildren("formalGate");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement ge = (XmlElement) it.next();
        builder.resolveOwnedElement(ge, me, (ModelProperty) null, context);
      }
    }

    // Owned connectors likewise get no owner element.
    it = element.getChildren("ownedConnector");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement ce = (XmlElement) it.next();
        builder.resolveOwnedElement(ce, (ModelElement3) null, (ModelProperty) null, context);
      }
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    ModelElement3 me = getElement();
    XmlElement element = getHandle();
    Iterator it = element.getChildren("formalGate");
    if ((it != null) && (it.hasNext())) {
      // Gates are added to the existing gates collection, or to a new ModelElementList when the
      // property is unset, and the collection is written back whenever at least one formalGate
      // child exists, even if no gate id resolves.
      ModelElementCollection mes = me.getModelPropertyAsMetaModelElementCollection("gates");
      if (mes == null) {
        mes = new ModelElementList();
      }
      while (it.hasNext()) {
        XmlElement ge = (XmlElement) it.next();
        // Each gate is looked up by its own xmi:id; ids with no model are skipped.
        String ref = ge.readAttribute("xmi:id");
        ModelElement3 gme = context.findModel(ref);
        if (gme != null) {
          mes.addMetaModelElement(gme);
        }
      }
      me.setModelPropertyAsMetaModelElementCollection("gates", mes);
    }

  }

}
