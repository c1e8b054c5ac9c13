/*
 * Wraps a lane in a generated parent pool shape. onBeforeLayout asks the lane mapper registered
 * under the builder's key to create the pool model element and stores it in the pool field.
 * onAfterLayout relies on that field: it finds or creates a pool view for the lane, gives it the
 * lane's bounds and nests the lane inside it. The field is shared between calls, so the before
 * hook must run first, and its value stays set across elements until it is replaced.
 */
package diagram.nesting;

import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ProcessDefinition;
import app.layout.AnchorPlacement;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.xml.XmlElement;
import app.xmi.DiagramElementMarker;
import app.diagram.serial.ElementCodec;
import bpmn.lane.LaneMapper;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class PoolParentHandler implements DiagramElementMarker,
  ElementCodec
{
  /**
   * Pool model element captured by onBeforeLayout; it is null until a mapper creates one and is
   * never cleared afterwards.
   */
  private ProcessDefinition pool;

  public void onBeforeLayout(DiagramElement element,
    XmlElement node, DiagramContext context, DiagramElementBuilder handler)
  {
    ElementBuilder childHandler = context.findElementByName(
      handler.getHandlerKey());
    if(childHandler instanceof LaneMapper)
    {
      LaneMapper childMapper = (LaneMapper)childHandler;
      // A pool model element is created only when the mapper reports a parent pool; otherwise pool
      // keeps its earlier value.
      if(childMapper.isParentPoolAdded())
      {
        ModelElement3 parent = childMapper.createPoolElement(
          handler.getContext(), handler, context);
        if(parent instanceof ProcessDefinition)
          pool = (ProcessDefinition)parent;
      }
    }
  }

  public void onAfterLayout(DiagramElement element,
    DiagramContext context, XmlElement node)
  {
    if(!(element instanceof LaneElement))
      return;

    LaneElement lane = (LaneElement)element;

    // Nothing happens unless a pool was captured and its parent is a ContainerElement, whose id is
    // used in the view lookup.
    if(pool != null && pool.getParent() instanceof ContainerElement)
    {
      ModelElement3 parent = pool.getParent();
      // Derived view id, e.g. lane "L1" gives "L1_parentPool"; it is used both to look up an
      // existing view and to bind a newly created one.
      String parentPoolId = lane.getId()+"_parentPool";

      Diagram2 diagram = lane.getDiagram();
      DiagramElement poolShape = context.findView(diagram,
        parentPoolId, parent.getId());
      if(!(poolShape instanceof LaneShape))
      {
        String name = "BPPool";
        // When the repository reports the id as taken, the shape is created with the derived id;
        // otherwise it is created by name alone.
        if(context.getRepository().isNameTaken(parentPoolId, context))
          poolShape = diagram.createShapeWithId(name, parentPoolId, true);
        else
          poolShape = diagram.createShape(name);

        if(poolShape != null)
        {
          context.addRegisteredView(poolShape);
          poolShape.setModel(parent);
          // Label anchors are computed for the new shape, and a non-null result is passed to the
          // context as a CacheResetListener callback.
          AnchorPlacement labels = AnchorPlacement.compute(poolShape,
            context.isRegisteredView(poolShape));
          if(labels != null)
            context.addCallback(new CacheResetListener(labels));

          if(parentPoolId != null)
            context.bindView(poolShape, parentPoolId);
        }
      }

      // This is reached only for a LaneShape; if the lookup or creation produced anything else,
      // including null, the lane is left untouched.
      if(poolShape instanceof LaneShape)
      {
        //the pool takes the lane's bounds and the lane moves right by 15
        poolShape.setX(lane.getX());
        poolShape.setY(lane.getY());
        poolShape.setWidth(lane.getWidth());
        poolShape.setHeight(lane.getHeight());
        // E.g. a lane at x=100 with width 300 becomes x=115 with width 285, while the pool spans
        // 100 to 400, leaving a 15-pixel strip at the pool's left edge.
        lane.setX(lane.getX()+15);
        lane.setWidth(lane.getWidth()-15);
        poolShape.addChildShape(lane);
      }
    }
  }
}
