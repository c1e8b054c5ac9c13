/*
 * Resolves a state node's references the way its superclass does. When the element is a
 * Classifier3 with a Region child, it then adds the elements named in the handle's "incoming" and
 * "outgoing" token lists to that region's subvertices. A name that belongs to a TransitionHandler
 * contributes that handler's element only when the handler is source-only; any other name is
 * looked up as a model element. Only CompositeElement2 results are added. prepare and createCore
 * just forward to the superclass.
 */
package app.xmi.association;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.activity.StateNodeHandler;
import app.uml.activity.TransitionHandler;
import app.xmi.DiagramSpecMarker;
import app.model.Classifier3;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;

public class StateVertexHandler
extends StateNodeHandler
implements DiagramSpecMarker {

  @Override
  protected void prepare(XmlElement handle, DiagramContext ctx) {
    super.prepare(handle, ctx);
  }

  @Override
  protected ModelElement3 createCore(XmlElement handle,
      ModelElement3 owner, ModelProperty property, DiagramContext ctx) {
    return super.createCore(handle, owner, property, ctx);
  }

  @Override
  protected void resolveReferences(DiagramContext ctx) {
    super.resolveReferences(ctx);

    if (getElement() instanceof Classifier3) {
      Classifier3 region = (Classifier3) getElement();
      XmlElement handle = getHandle();

      // containment
      ModelElement3[] children = region
          .toChildrenArray("Region");
      // Only the first Region child receives subvertices; without a Region nothing is added.
      if (children != null && children.length > 0) {
        RegionElement region2 = (RegionElement) children[0];

        String[] in = XmiValues.getTokenValues(handle, "incoming");
        // A missing token list counts as empty.
        int inLength = in == null ? 0 : in.length;
        for (int i = 0;i < inLength; i++) {
          ElementBuilder builder = ctx.findElementByName(in[i]);
          ModelElement3 me = null;
          // A transition handler that is not source-only contributes nothing; there is no fallback
          // to findModel for its name.
          if (builder instanceof TransitionHandler) {
            if (((TransitionHandler) builder).isSourceOnly()) {
              me = builder.getElement();
            }
          }
          else {
            me = ctx.findModel(in[i]);
          }
          if (me instanceof CompositeElement2) {
            region2.getSubvertices().addMetaModelElement(me);
          }
        }

        // Outgoing names follow the same rules, so a name in both lists passes through
        // addMetaModelElement twice.
        String[] out = XmiValues.getTokenValues(handle, "outgoing");
        int outLength = out == null ? 0 : out.length;
        for (int i = 0;i < outLength; i++) {
          ElementBuilder builder = ctx.findElementByName(out[i]);
          ModelElement3 me = null;
          if (builder instanceof TransitionHandler) {
            if (((TransitionHandler) builder).isSourceOnly()) {
              me = builder.getElement();
            }
          }
          else {
            me = ctx.findModel(out[i]);
          }
          if (me instanceof CompositeElement2) {
            region2.getSubvertices().addMetaModelElement(me);
          }
        }

      }

    }
  }

}
