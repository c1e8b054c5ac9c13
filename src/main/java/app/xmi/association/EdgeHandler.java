/*
 * Names and resolves diagram edges by the draw engine of their profile. Nested-link edges are
 * named "Containment" and produce no model element. Port-provided-interface edges produce a
 * Realization whose supplier is this handler's element, registered under the handle's binding id
 * plus "_realization". ProvidedInterfaceHandler looks up that id later to set the realization's
 * client. All other edges go to the superclass.
 */
package app.xmi.association;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementImporter;
import app.layout3.ActivityShapeLayout;
import app.uml.activity.ComponentInterfaceElement;
import app.uml.diagram.ElementRef;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.diagram.Diagram2;
import app.model.Classifier;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;

public class EdgeHandler
extends ComponentInterfaceElement
implements DiagramSpecMarker {

  @Override
  public String nameFor(DiagramElementBuilder builder,
      Diagram2 spec, DiagramContext ctx) {
    // Only nodes tagged "edge" are checked against the two engines; any other node is named by the
    // superclass.
    if (builder.getNode().getTagName().equals("edge")) {
      ActivityShapeLayout layout = (ActivityShapeLayout) builder;
      if ("NestedLinkDrawEngine".equals(
        layout.findProfile().engineName)) {
        return "Containment";
      }
      if ("PortProvidedInterfaceEdgeDrawEngine".equals(
          layout.findProfile().engineName)) {
        return "Realization";
      }
    }
    return super.nameFor(builder, spec, ctx);
  }

  @Override
  public ModelElement3 resolveInContext(
      DiagramImporter importer,
      DiagramElementBuilder builder, DiagramContext ctx) {

    ActivityShapeLayout layout = (ActivityShapeLayout) builder;
    if ("NestedLinkDrawEngine".equals(
        layout.findProfile().engineName)) {
      return null;
    }
    else
    if ("PortProvidedInterfaceEdgeDrawEngine".equals(
        layout.findProfile().engineName)) {
      // registered under this id so that ProvidedInterfaceHandler can find it
      String bindingId = ctx.getBindingId(getHandle())
          + "_realization";
      // Example: binding id "p1" gives "p1_realization". The realization is created with no owner
      // and no property.
      InterfaceGeneralization realization =
          (InterfaceGeneralization) createModel(
          new ElementRef(bindingId), "Realization", UseCaseXmiReader.readName(getHandle()),
          ctx, null, null, this);
      realization.setSupplier((Classifier) getElement());
      // A plain ElementImporter holding the realization is registered so that a lookup by the
      // derived id returns the realization.
      ElementImporter imp = new ElementImporter();
      imp.setElement(realization);
      ctx.getRepository().register(bindingId, imp, ctx);
      return realization;
    }

    return super.resolveInContext(importer, builder, ctx);
  }

}
