/*
 * Attaches both ends of a message connector to activation bars on the lifelines it joins, and runs
 * as a deferred context callback. For each end, handle probes a narrow rectangle around the node's
 * centre line at the connector's first point and asks findActivationAt for an activation of that
 * node's owner. On a hit, the placeholder activation passed in is absorbed, the bar is stretched
 * to the message y and overlapping bars are merged through absorbOverlapping. On a miss, a fresh
 * 10-pixel view is created for the placeholder. Both ends use the y of the connector's first
 * point, and a link of kind 2 stops after the source end.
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
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.Lifeline;
import app.model.LifelineElement;
import app.shapes.ActivationView;

class ActivationCallLayout
  implements ContextCallback
{
  /**
   * Connector being laid out; its diagram, its end nodes and its first point drive every placement
   * below.
   */
  private final Connector association;
  private final ActionElement link;
  /**
   * Placeholder activations for each end; each is either shown in a new view or deleted once
   * merged into an existing activation.
   */
  private final ActionType sourceLifeline;
  private final ActionType targetLifeline;

  public ActivationCallLayout(Connector association, ActionElement link, ActionType sourceLifeline, ActionType targetLifeline)
  {
    this.association = association;
    this.link = link;
    this.sourceLifeline = sourceLifeline;
    this.targetLifeline = targetLifeline;
  }

  public void handle(DiagramContext context) {
    Diagram2 diagram = this.association.getDiagram();
    DiagramNode sourceNode = this.association.getSource();
    DiagramNode targetNode = this.association.getTarget();

    int sourceX = sourceNode.getX() + sourceNode.getWidth() / 2;
    int sourceY = this.association.getPoint(0).y;
    // The probe rectangle is 8 wide and 74 tall, centred on the node's middle x and reaching 32
    // above and 42 below the message y; for a node at x 100 with width 60 and a message at y 200
    // it covers x 126 to 134 and y 168 to 242.
    Rectangle sourceArea = new Rectangle(sourceX - 4, sourceY - 32, 8, 74);

    ActivationOwner sourceOwner;
    // The owner decides which activations count as belonging to this end; a node whose model is
    // neither a lifeline nor an activation gets an empty owner, so no existing view can match and
    // a new one is created.
    if ((sourceNode.getModelElement() instanceof Lifeline))
      sourceOwner = ((Lifeline)sourceNode.getModelElement()).getActivationOwner();
    else if ((sourceNode.getModelElement() instanceof ActionType))
      sourceOwner = ((ActionType)sourceNode.getModelElement()).getActivationOwner();
    else {
      sourceOwner = new ActivationOwner();
    }
    ActivationView sourceView = findActivationAt(sourceArea, diagram, sourceOwner);

    if (sourceView != null) {
      int viewY = sourceView.getY();
      ActionType sourceActivation = (ActionType)sourceView.getModelElement();
      // The link's source end is rebound to the existing activation and recorded in its end list,
      // so later merges can move it along.
      this.link.setFrom(sourceActivation);
      sourceActivation.getMetaModelElements().addMetaModelElement(this.link.getFrom());

      // Children of the placeholder move over before it is deleted, so nested activations survive
      // the deletion.
      ActionType[] sourceChildren = this.sourceLifeline.getActivationOwner().toArray();
      int sourceChildCount = sourceChildren == null ? 0 : sourceChildren.length;
      for (int i = 0; i < sourceChildCount; i++) sourceActivation.getActivationOwner().addChild(sourceChildren[i]);
      this.sourceLifeline.delete(null);
      // Grows the view so it reaches the message y: a view at y 200 with height 50 and a message
      // at 180 becomes y 180, height 70, keeping its bottom at 250; with the message at 230 it
      // keeps y 200 and grows to height 80.
      if (viewY > sourceY) {
        sourceView.setY(sourceY);
        sourceView.setHeight(viewY - sourceY + sourceView.getHeight());
      } else {
        sourceView.setHeight(sourceY + sourceView.getHeight() - viewY);
      }

      // Stretching can make the view overlap sibling bars of the same owner, which are folded into
      // it here.
      absorbOverlapping(sourceView, diagram, sourceOwner);
    } else {
      sourceView = (ActivationView)diagram.createElement("Activation");
      // The new view is registered with the context and given an anchor placement; when a
      // placement exists a CacheResetListener is queued as a further callback.
      context.addRegisteredView(sourceView);
      sourceView.setModelElement(this.sourceLifeline);
      AnchorPlacement sourcePlacement = AnchorPlacement.place(sourceView, context.getAnchorData(sourceView));
      if (sourcePlacement != null) {
        context.addCallback(new CacheResetListener(sourcePlacement));
      }
      sourceView.setBounds(sourceArea.x, sourceY, sourceArea.width, 10);
    }

    // Kind 2 links get only a source activation; the target placeholder is left untouched.
    if (this.link.getKind() == 2) {
      return;
    }

    int targetX = targetNode.getX() + targetNode.getWidth() / 2;
    int targetY = this.association.getPoint(0).y;
    Rectangle targetArea = new Rectangle(targetX - 4, targetY - 32, 8, 74);

    ActivationOwner targetOwner;
    if ((targetNode.getModelElement() instanceof Lifeline))
      targetOwner = ((Lifeline)targetNode.getModelElement()).getActivationOwner();
    else if ((targetNode.getModelElement() instanceof ActionType))
      targetOwner = ((ActionType)targetNode.getModelElement()).getActivationOwner();
    else {
      targetOwner = new ActivationOwner();
    }
    // The target end repeats the source-end steps with the target node, the target placeholder and
    // the link's target end.
    ActivationView targetView = findActivationAt(targetArea, diagram, targetOwner);

    if (targetView != null) {
      int viewY = targetView.getY();
      ActionType targetActivation = (ActionType)targetView.getModelElement();
      this.link.setTo(targetActivation);
      targetActivation.getMetaModelElements().addMetaModelElement(this.link.getTo());

      ActionType[] targetChildren = this.targetLifeline.getActivationOwner().toArray();
      int targetChildCount = targetChildren == null ? 0 : targetChildren.length;
      for (int i = 0; i < targetChildCount; i++) targetActivation.getActivationOwner().addChild(targetChildren[i]);
      this.targetLifeline.delete(null);
      if (viewY > targetY) {
        targetView.setY(targetY);
        targetView.setHeight(viewY - targetY + targetView.getHeight());
      } else {
        targetView.setHeight(targetY + targetView.getHeight() - viewY);
      }

      absorbOverlapping(targetView, diagram, targetOwner);
    } else {
      targetView = (ActivationView)diagram.createElement("Activation");
      context.addRegisteredView(targetView);
      targetView.setModelElement(this.targetLifeline);
      AnchorPlacement targetPlacement = AnchorPlacement.place(targetView, context.getAnchorData(targetView));
      if (targetPlacement != null)
        context.addCallback(new CacheResetListener(targetPlacement));
      targetView.setBounds(targetArea.x, targetY, targetArea.width, 10);
    }
  }

  // Only activations whose ends have no target activation yet are reused
  private ActivationView findActivationAt(Rectangle area, Diagram2 diagram, ActivationOwner owner) {
    DiagramNode[] nodes = diagram.getNodes();
    int count = nodes == null ? 0 : nodes.length;
    for (int i = 0; i < count; i++) {
      if (!(nodes[i] instanceof ActivationView)) {
        continue;
      }
      ActivationView view = (ActivationView)nodes[i];
      // Only activations belonging to the given owner are candidates, so overlapping bars of other
      // lifelines are ignored.
      if (!owner.containsMetaModelElement(view.getModelElement())) {
        continue;
      }
      Rectangle bounds = new Rectangle(view.getX(), view.getY(), view.getWidth(), view.getHeight());
      if (!area.intersects(bounds)) {
        continue;
      }
      LifelineElement[] ends = ((ActionType)view.getModelElement()).getMetaModelElements().toArray();
      int endCount = ends == null ? 0 : ends.length;
      // The scan stops at the first end whose action element already has a target activation, and
      // that view is skipped; an activation with no ends at all counts as unlinked and is
      // returned.
      int linked = 0; for (int j = 0; (linked == 0) && (j < endCount); j++) {
        if (((ActionElement)ends[j].getActionElement()).getToActivation() != null) {
          linked = 1;
        }
      }

      if (linked == 0) {
        return view;
      }
    }
    return null;
  }

  // Merges every other activation of the owner that overlaps the given view into its activation
  private static void absorbOverlapping(ActivationView target, Diagram2 diagram, ActivationOwner owner) {
    Rectangle targetBounds = new Rectangle(target.getX(), target.getY(), target.getWidth(), target.getHeight());
    ActionType targetActivation = (ActionType)target.getModelElement();
    DiagramNode[] nodes = diagram.getNodes();
    int count = nodes == null ? 0 : nodes.length;

    for (int i = 0; i < count; i++)
    {
      // The target view itself is skipped so it is never merged into its own activation.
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
      // Each end of the absorbed activation is repointed at the surviving activation on the same
      // side, source or target, and added to its end list.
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

      // After the absorbed model element is deleted, the view's connector target is cleared.
      absorbed.delete(null);
      view.setConnectorTarget((ConnectorTarget)null);
    }
  }
}
