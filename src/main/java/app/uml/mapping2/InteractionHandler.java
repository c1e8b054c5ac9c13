/*
 * Creates an Interaction model element from its XML handle and copies its name and the extension's
 * precondition, postcondition, reentrant flag and diagram id; there are no children to register
 * and no references to link, so prepare and resolveReferences are empty.
 */
package app.uml.mapping2;

import app.model.InteractionElement;
import app.model.InteractionProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.mapping2.AbstractElementMapper;
import app.diagram12.DiagramContext;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * <p>
 * This class reads interaction element of an interaction diagram from the
 * <b>xml</b> structure.
 *
 *
 */

public class InteractionHandler extends AbstractElementMapper implements InteractionProvider, XmiTagNames {

  @Override
  protected void prepare(XmlElement element, DiagramContext context) {
  }

  @Override
  protected ModelElement3 createCore(XmlElement element, ModelElement3 parentElement, ModelProperty p,
      DiagramContext context) {

    String aName = XmiPropertyIo.readAnchorName(element, context);
    // The cast assumes the Interaction type yields an InteractionElement; any other type throws
    // ClassCastException.
    InteractionElement me = (InteractionElement) this.createForHandle(element, "Interaction", aName, context,
        parentElement, p, this);
    XmiPropertyIo.importName(element, me, context);

    XmlElement exElement = XmiUtil.getExtension(element);
    if (exElement != null) {
      // Each extension value comes from the value attribute of the first matching child and is
      // applied only when present.
      XmlElement pEl = exElement.getChild("precondition", 0);
      if (pEl != null) {
        String cond = pEl.getAttribute("value", (String) null);
        if (cond != null) {
          me.setPrecondition(cond);
        }
      }
      pEl = exElement.getChild("postcondition", 0);
      if (pEl != null) {
        String cond = pEl.getAttribute("value", (String) null);
        if (cond != null) {
          me.setPostcondition(cond);
        }
      }
      pEl = exElement.getChild("reentrant", 0);
      if (pEl != null) {
        // The current reentrant flag is the default, so a child without a value attribute leaves
        // it unchanged.
        boolean attr = pEl.getBooleanAttribute("value", me.isReentrant());
        me.setReentrant(attr);
      }
      pEl = exElement.getChild("diagramId", 0);
      if (pEl != null) {
        String id = pEl.getAttribute("value", (String) null);
        if (id != null) {
          me.setDiagramId(id);
        }
      }
    }

    return me;
  }

  @Override
  protected void resolveReferences(DiagramContext context) {

  }

}
