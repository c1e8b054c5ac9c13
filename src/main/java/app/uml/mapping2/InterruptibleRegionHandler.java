/*
 * Imports an interruptible activity region. prepare registers builders for its interruptingEdge
 * and containedNode children, createCore creates the region and resolves those children with the
 * region as owner, and resolveReferences reads the node and interruptingEdge id lists from the
 * element and adds each model found as a child of the region.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.util2.XmiValues;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads an interruptible region element of an activity diagram from
 * the <b>xml</b> structure.
 *
 */

public class InterruptibleRegionHandler extends AbstractElementMapper implements CallBehaviorProvider {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
    XmiImporter builder = context.getRepository();
    Iterator it = element.getChildren("interruptingEdge");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement e = (XmlElement) it.next();
        builder.resolveElement(e, context);
      }
    }
    it = element.getChildren("containedNode");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement e = (XmlElement) it.next();
        builder.resolveElement(e, context);
      }
    }
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    String aName = XmiPropertyIo.readAnchorName(element, context);
    ModelElement3 me = this.createForHandle(element, "InterruptibleActivityRegion", aName, context, parentElement, p,
        this);
    XmiPropertyIo.importName(element, me, context);
    XmiImporter builder = context.getRepository();
    Iterator it = element.getChildren("interruptingEdge");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement e = (XmlElement) it.next();
        builder.resolveOwnedElement(e, me, (ModelProperty) null, context);
      }
    }
    it = element.getChildren("containedNode");
    if ((it != null) && (it.hasNext())) {
      while (it.hasNext()) {
        XmlElement e = (XmlElement) it.next();
        builder.resolveOwnedElement(e, me, (ModelProperty) null, context);
      }
    }
    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {
    ModelElement3 me = getElement();
    XmlElement element = getHandle();
    // Both id lists feed addChild on the same region, edges after nodes, so the region's children
    // mix contained nodes and interrupting edges.
    String ids[] = { "node", "interruptingEdge" };
    for (int i = 0; i < ids.length; i++) {
      // A null result counts as an empty list; ids that find no model are skipped, so a partly
      // resolvable list adds only the models found.
      String ref[] = XmiValues.getTokenValues(element, ids[i]);
      int len = (ref == null) ? 0 : ref.length;
      for (int j = 0; j < len; j++) {
        ModelElement3 mp = context.findModel(ref[j]);
        if (mp != null) {
          me.addChild(mp);
        }
      }
    }
  }

}
