/*
 * Builds activation bars for a pair of messages, the one modelled by fromLink and the association
 * connector, once both are placed. handle looks up fromLink's connector and returns early when it,
 * or either end of the association, is missing. When the from placeholder already owns the to
 * placeholder, two fresh nested views are laid out on the target node's centre line. Otherwise
 * each placeholder is matched against an existing overlapping activation of its node's owner: from
 * on the target node, to on the source node. A bar with a single linked end is shifted aside and
 * nested under a new view. Any other bar absorbs the placeholder and merges its overlapping
 * siblings, and with no match a new view is created.
 */
package app.sequence.layout;

import java.awt.Rectangle;

import app.layout.AnchorPlacement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram12.CacheResetListener;
import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.Lifeline;
import app.model.LifelineElement;
import app.shapes.ActivationView;

class ActivationLinkLayout
  implements ContextCallback
{
  private final Connector association;
  /**
   * Model elements of the two messages; the two merge branches swap which of their ends point at
   * the shared activation.
   */
  private final ActionElement fromLink;
  private final ActionElement toLink;
  /**
   * Placeholder activations. fromLifeline always sits on the association's target node. toLifeline
   * sits on its source node, except in the nested case, where both sit on the target node.
   */
  private final ActionType fromLifeline;
  private final ActionType toLifeline;

  public ActivationLinkLayout(Connector association, ActionElement fromLink, ActionElement toLink, ActionType fromLifeline, ActionType toLifeline)
  {
    this.association = association;
    this.fromLink = fromLink;
    this.toLink = toLink;
    this.fromLifeline = fromLifeline;
    this.toLifeline = toLifeline;
  }

  public void handle(DiagramContext context) {
    Diagram2 diagram = this.association.getDiagram();
    // The other message's connector is found by model lookup across all diagram elements; without
    // it no vertical span can be computed.
    Connector fromConnector = (Connector)DiagramElementBuilder.findElementByModel(diagram.getElementIterator(), this.fromLink);
    Connector connector = this.association;

    if ((fromConnector == null) || (connector.getSource() == null) || (connector.getTarget() == null)) {
      return;
    }

    DiagramNode targetNode = connector.getTarget();
    DiagramNode sourceNode = connector.getSource();

    // Nested case: existing bars are not looked up, and both views are created directly.
    if (this.fromLifeline.getActivationOwner().containsMetaModelElement(this.toLifeline)) {
      ActivationView fromView = (ActivationView)diagram.createElement("Activation");
      context.addRegisteredView(fromView);
      fromView.setModelElement(this.fromLifeline);
      AnchorPlacement fromPlacement = AnchorPlacement.place(fromView, context.getAnchorData(fromView));
      if (fromPlacement != null) {
        context.addCallback(new CacheResetListener(fromPlacement));
      }
      // fromView spans from the first point of the other connector to the last point of the
      // association, padded by 10 on each side: with startY 100 and endY 160 it gets y 90 and
      // height 80.
      int centerX = targetNode.getX() + targetNode.getWidth() / 2;
      int startY = fromConnector.getPoint(0).y;
      int endY = connector.getPoint(connector.getPointCount() - 1).y;
      fromView.setX(centerX - 4);
      fromView.setY(startY - 10);
      fromView.setWidth(8);
      fromView.setHeight(endY - startY + 20);
      ActivationView toView = (ActivationView)diagram.createElement("Activation");
      context.addRegisteredView(toView);
      toView.setModelElement(this.toLifeline);
      AnchorPlacement toPlacement = AnchorPlacement.place(toView, context.getAnchorData(toView));
      if (toPlacement != null) {
        context.addCallback(new CacheResetListener(toPlacement));
      }
      // toView sits on the same centre x and runs, without padding, from the last point of the
      // other connector to the first point of the association; with those at 120 and 150 it covers
      // y 120 to 150.
      int toCenterX = targetNode.getX() + targetNode.getWidth() / 2;
      int toStartY = fromConnector.getPoint(fromConnector.getPointCount() - 1).y;
      int toEndY = connector.getPoint(0).y;
      toView.setX(toCenterX - 4);
      toView.setY(toStartY);
      toView.setWidth(8);
      toView.setHeight(toEndY - toStartY);
    } else {
      int centerX = targetNode.getX() + targetNode.getWidth() / 2;
      int startY = fromConnector.getPoint(0).y;
      int endY = connector.getPoint(connector.getPointCount() - 1).y;
      // The from-side probe starts at startY and adds the 20-pixel padding to the height only, so
      // startY 100 and endY 160 give y 100 to 180.
      Rectangle fromBounds = new Rectangle(centerX - 4, startY, 8, endY - startY + 20);
      ActivationOwner fromOwner;
      // The owner is taken from the target node's model; an empty owner for any other model type
      // means no existing bar can match.
      if ((targetNode.getModelElement() instanceof Lifeline))
        fromOwner = ((Lifeline)targetNode.getModelElement()).getActivationOwner();
      else if ((targetNode.getModelElement() instanceof ActionType))
        fromOwner = ((ActionType)targetNode.getModelElement()).getActivationOwner();
      else {
        fromOwner = new ActivationOwner();
      }
      ActivationView existingFromView = findActivationAt(fromBounds, diagram, fromOwner);

      if (existingFromView != null) {
        int existingY = existingFromView.getY();
        ActionType activation = (ActionType)existingFromView.getModelElement();
        // A single linked end keeps the existing activation; a new one is nested into it instead of merging
        if ((activation.getMetaModelElements().metaModelElementCount() == 1) && 
          (activation.getMetaModelElements().get(0).isLinked())) {
          // The existing bar moves 5 pixels right and a new view for the placeholder takes the
          // probe bounds. The existing activation then leaves the node's owner and becomes a child
          // of the placeholder.
          existingFromView.setX(existingFromView.getX() + 5);
          ActivationView fromView = (ActivationView)diagram.createElement("Activation");
          context.addRegisteredView(fromView);
          fromView.setModelElement(this.fromLifeline);
          AnchorPlacement fromPlacement = AnchorPlacement.place(fromView, context.getAnchorData(fromView));
          if (fromPlacement != null) {
            context.addCallback(new CacheResetListener(fromPlacement));
          }
          fromView.setBounds(fromBounds.x, fromBounds.y, fromBounds.width, fromBounds.height);
          
          fromOwner.removeMetaModelElement(activation);
          this.fromLifeline.getActivationOwner().addChild(activation);
          // The new view then grows to cover the existing bar: an existing y of 80 with height 50,
          // probe y 100 and endY 160 give y 80 and height max(130, 160) − 80 = 80.
          if (existingY < fromBounds.y) {
            fromView.setY(existingY);
          }
          fromView.setHeight(Math.max(existingY + existingFromView.getHeight(), endY) - fromView.getY());
        } else {
          // Merge case: the from message starts on the existing activation and the to message ends
          // on it, and both ends join its end list.
          this.fromLink.setFrom(activation);
          this.toLink.setTo(activation);
          activation.getMetaModelElements().addMetaModelElement(this.fromLink.getFrom());
          activation.getMetaModelElements().addMetaModelElement(this.toLink.getTo());

          // Placeholder children are moved before the placeholder is deleted, so nested bars stay
          // attached.
          ActionType[] children = this.fromLifeline.getActivationOwner().toArray();
          int childCount = children == null ? 0 : children.length;
          for (int i = 0; i < childCount; i++) {
            activation.getActivationOwner().addChild(children[i]);
          }

          this.fromLifeline.delete(null);
          // Only the top is raised here; the bottom becomes the larger of the old bottom and endY,
          // so y 120 with height 30, probe y 100 and endY 160 give y 100 and height 60.
          if (existingY > fromBounds.y)
            existingFromView.setY(fromBounds.y);
          existingFromView.setHeight(Math.max(existingY + existingFromView.getHeight(), endY) - existingFromView.getY());

          // Growing the bar can make it overlap siblings of the same owner, which are merged into
          // it.
          absorbOverlapping(existingFromView, diagram, fromOwner);
        }
      } else {
        ActivationView fromView = (ActivationView)diagram.createElement("Activation");
        context.addRegisteredView(fromView);
        fromView.setModelElement(this.fromLifeline);
        AnchorPlacement fromPlacement = AnchorPlacement.place(fromView, context.getAnchorData(fromView));
        if (fromPlacement != null) {
          context.addCallback(new CacheResetListener(fromPlacement));
        }
        fromView.setBounds(fromBounds.x, fromBounds.y, fromBounds.width, fromBounds.height);
      }

      // The to side mirrors the from side on the source node's centre line, with the roles of the
      // two messages swapped.
      int toCenterX = sourceNode.getX() + sourceNode.getWidth() / 2;
      int toStartY = fromConnector.getPoint(fromConnector.getPointCount() - 1).y;
      int toEndY = connector.getPoint(0).y;
      // The height toEndY − toStartY is taken as is; no padding is added on this side.
      Rectangle toBounds = new Rectangle(toCenterX - 4, toStartY, 8, toEndY - toStartY);

      ActivationOwner toOwner;
      if ((sourceNode.getModelElement() instanceof Lifeline))
        toOwner = ((Lifeline)sourceNode.getModelElement()).getActivationOwner();
      else if ((sourceNode.getModelElement() instanceof ActionType))
        toOwner = ((ActionType)sourceNode.getModelElement()).getActivationOwner();
      else {
        toOwner = new ActivationOwner();
      }
      ActivationView existingToView = findActivationAt(toBounds, diagram, toOwner);

      if (existingToView != null) {
        int existingY = existingToView.getY();
        ActionType activation = (ActionType)existingToView.getModelElement();
        if ((activation.getMetaModelElements().metaModelElementCount() == 1) && 
          (activation.getMetaModelElements().get(0).isLinked())) {
          existingToView.setX(existingToView.getX() + 5);
          ActivationView toView = (ActivationView)diagram.createElement("Activation");
          context.addRegisteredView(toView);
          toView.setModelElement(this.toLifeline);
          AnchorPlacement toPlacement = AnchorPlacement.place(toView, context.getAnchorData(toView));
          if (toPlacement != null) {
            context.addCallback(new CacheResetListener(toPlacement));
          }
          toView.setBounds(toBounds.x, toBounds.y, toBounds.width, toBounds.height);
          
          toOwner.removeMetaModelElement(activation);
          this.toLifeline.getActivationOwner().addChild(activation);

          if (existingY > toBounds.y)
            toView.setY(toBounds.y);
          toView.setHeight(Math.max(existingY + toView.getHeight(), toEndY) - toView.getY());
        } else {
          // Here the to message starts on the existing activation and the from message ends on it.
          this.toLink.setFrom(activation);
          this.fromLink.setTo(activation);
          activation.getMetaModelElements().addMetaModelElement(this.toLink.getFrom());
          activation.getMetaModelElements().addMetaModelElement(this.fromLink.getTo());

          ActionType[] children = this.toLifeline.getActivationOwner().toArray();
          int childCount = children == null ? 0 : children.length;
          for (int j = 0; j < childCount; j++) {
            activation.getActivationOwner().addChild(children[j]);
          }

          this.toLifeline.delete(null);
          if (existingY > toBounds.y)
            existingToView.setY(toBounds.y);
          existingToView.setHeight(Math.max(existingY + existingToView.getHeight(), toEndY) - existingToView.getY());

          absorbOverlapping(existingToView, diagram, toOwner);
        }
      } else {
        ActivationView toView = (ActivationView)diagram.createElement("Activation");
        context.addRegisteredView(toView);
        toView.setModelElement(this.toLifeline);
        AnchorPlacement toPlacement = AnchorPlacement.place(toView, context.getAnchorData(toView));
        if (toPlacement != null)
          context.addCallback(new CacheResetListener(toPlacement));
        toView.setBounds(toBounds.x, toBounds.y, toBounds.width, toBounds.height);
      }
    }
  }

  /**
   * Returns the first activation view of the owner that intersects the area; unlike the lookup in
   * ActivationCallLayout, it does not check whether the activation's ends are already linked.
   */
  private ActivationView findActivationAt(Rectangle area, Diagram2 diagram, ActivationOwner owner) {
    DiagramNode[] nodes = diagram.getNodes();
    int count = nodes == null ? 0 : nodes.length;
    for (int i = 0; i < count; i++) {
      if (!(nodes[i] instanceof ActivationView)) {
        continue;
      }
      ActivationView view = (ActivationView)nodes[i];
      if (!owner.containsMetaModelElement(view.getModelElement())) {
        continue;
      }
      Rectangle bounds = new Rectangle(view.getX(), view.getY(), view.getWidth(), view.getHeight());
      if (!area.intersects(bounds)) {
        continue;
      }
      return view;
    }

    return null;
  }

  // Merges every other activation of the owner that overlaps the given view into its activation
  private static void absorbOverlapping(ActivationView target, Diagram2 diagram, ActivationOwner owner)
  {
    Rectangle targetBounds = new Rectangle(target.getX(), target.getY(), target.getWidth(), target.getHeight());
    ActionType targetActivation = (ActionType)target.getModelElement();
    DiagramNode[] nodes = diagram.getNodes();
    int count = nodes == null ? 0 : nodes.length;

    for (int i = 0; i < count; i++)
    {
      // Skips non-activation nodes and the target itself; only overlapping bars of the same owner
      // are merged.
      if (!(nodes[i] instanceof ActivationView) || nodes[i] == target) {
        continue;
      }
      ActivationView view = (ActivationView)nodes[i];
      if (!owner.containsMetaModelElement(view.getModelElement())) {
        continue;
      }
      Rectangle bounds = new Rectangle(view.getX(), view.getY(), view.getWidth(), view.getHeight());
      if (!targetBounds.intersects(bounds)) {
        continue;
      }

      ActionType absorbed = (ActionType)view.getModelElement();
      LifelineElement[] ends = absorbed.getMetaModelElements().toArray();

      int endCount = ends == null ? 0 : ends.length;
      // Each end is repointed at the surviving activation on its own side before joining its end
      // list; then the children move and the absorbed activation is deleted.
      for (int j = 0; j < endCount; j++) {
        LifelineElement end = ends[j];
        if (end.isFrom()) {
          ((ActionElement)end.getActionElement()).setFrom(targetActivation);
        } else {
          ((ActionElement)end.getActionElement()).setTo(targetActivation);
        }
        targetActivation.getMetaModelElements().add(end);
      }
      
      ActionType[] children = absorbed.getActivationOwner().toArray();
      int childCount = children == null ? 0 : children.length;
      for (int j = 0; j < childCount; j++) targetActivation.getActivationOwner().addChild(children[j]);

      absorbed.delete(null);
      view.setConnectorTarget((ConnectorTarget)null);
    }
  }
}
