/*
 * Static checks and bulk passes over the views in a ViewRegistry. Each predicate resolves a node's
 * diagram element with resolveEntity and tests its figure class; for an ActivityFigure it also
 * tests the class of the kind held by its NestedNode model. Any other element gives false.
 * pruneChildren strips all links from nodes backed by a LaneShape, and executeAll calls update on
 * every view. The methods share no state, so they can be called in any order.
 */
package app.diagram.checks;

import app.diagram.DiagramElement;
import app.ide.ModelUtil;
import app.model.AndType;
import app.model.DataGatewayType;
import app.model.DataObject;
import app.model.EventElement;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.InclusiveGatewayType;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.model.RuleTrigger;
import app.model.ShapeModel;
import app.model.SubProcessElement;
import app.model.Task;
import app.model.TextAnnotationElement;
import app.shapes.ActivityFigure;
import app.shapes.LabelShape;
import app.shapes.LaneShape;
import app.shapes.SubProcessShape;
import app.shape.TextLabel;
import app.diagram.model.ViewElementBase;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewRegistry;

public class DiagramNodeChecks extends ModelUtil {
	/**
	 * Works on the array from getAllViews and skips every view that is not a DiagramNode.
	 */
	public final static void pruneChildren(ViewRegistry glossary) {
		ViewElementBase[] views = glossary.getAllViews();
		for (int i = 0; i < views.length; i++) {
			if (views[i] instanceof DiagramNode) {
				DiagramNode node = (DiagramNode)views[i];
				DiagramElement entity0 = resolveEntity((ViewElementBase)node);
				if (entity0 instanceof LaneShape) {
					// Runs from the last link down to index 0, so each removal leaves the indices
					// still to visit unchanged: a node with three links removes index 2, then 1,
					// then 0.
					for (int j = node.linkCount() - 1; j >= 0; j--) {
						node.removeLink(node.getLink(j));
					}
				}
			}
		}
	}

	/**
	 * Calls update on each view in registry order, with no filtering.
	 */
	public final static void executeAll(ViewRegistry glossary) {
		ViewElementBase[] views = glossary.getAllViews();
		for (int i = 0; i < views.length; i++) {
			ViewElementBase view = views[i];
			view.update();
		}
	}

	/**
	 * True only when the element resolves to an ActivityFigure whose NestedNode model has a kind
	 * of type AndType. isCompositeStateNode runs the same test.
	 */
	public final static boolean isCompositeState(DiagramNode element) {
		DiagramElement entity0 = resolveEntity((ViewElementBase)element);
		if (entity0 instanceof ActivityFigure) {
			ActivityFigure view0 = (ActivityFigure)entity0;
			// The model is cast without a check, so any ActivityFigure reaching this line must
			// carry a NestedNode model, or a ClassCastException is thrown.
			NestedNode entity = (NestedNode)view0.getModel();
			return entity.getKind() instanceof AndType;
		}
		return false;
	}
	public final static boolean isCompositeStateNode(DiagramNode node) {
		DiagramElement entity0 = resolveEntity((ViewElementBase)node);
		if (entity0 instanceof ActivityFigure) {
			ActivityFigure view0 = (ActivityFigure)entity0;
			NestedNode entity = (NestedNode)view0.getModel();
			return entity.getKind() instanceof AndType;
		}
		return false;
	}
	/**
	 * Same pattern, matching a DataGatewayType kind. isActionNodeItem delegates here.
	 */
	public final static boolean isActionNode(DiagramNode element) {
		DiagramElement entity0 = resolveEntity((ViewElementBase)element);
		if (entity0 instanceof ActivityFigure) {
			ActivityFigure view0 = (ActivityFigure)entity0;
			NestedNode entity = (NestedNode)view0.getModel();
			return entity.getKind() instanceof DataGatewayType;
		}
		return false;
	}
	/**
	 * Same pattern, matching an InclusiveGatewayType kind. isFinalNodeItem and isFinalNodeAlias
	 * both delegate here.
	 */
	public final static boolean isFinalNode(DiagramNode element) {
		DiagramElement entity0 = resolveEntity((ViewElementBase)element);
		if (entity0 instanceof ActivityFigure) {
			ActivityFigure view0 = (ActivityFigure)entity0;
			NestedNode entity = (NestedNode)view0.getModel();
			return entity.getKind() instanceof InclusiveGatewayType;
		}
		return false;
	}
	public final static boolean isActionNodeItem(DiagramNode element) {
		return isActionNode(element);
	}
	/**
	 * Two tests must both pass. First, the node from getOwner4 must resolve to a TextLabel or a
	 * LabelShape. Second, this node must resolve to a SubProcessShape whose ShapeModel element is
	 * one of the seven listed model classes. A null owner returns false at once.
	 */
	public final static boolean isLinkedToTransition(DiagramNode element) {
		boolean success0 = false;
		DiagramNode node = element.getOwner4();
		if (node != null) {
			DiagramElement entity0 = resolveEntity((ViewElementBase)node);
			if (entity0 instanceof TextLabel || entity0 instanceof LabelShape) {
				success0 = true;
			}
		}
		if (success0) {
			// Reset here so that, once the owner test has passed, the second stage alone decides
			// the result.
			success0 = false;
			DiagramElement entity0 = resolveEntity((ViewElementBase)element);
			if (entity0 instanceof SubProcessShape) {
				SubProcessShape view0 = (SubProcessShape)entity0;
				ShapeModel entity = (ShapeModel)view0.getModel();
				ModelElement3 supportedGeneralization0 = entity.getElement();
				if (supportedGeneralization0 instanceof Task
					|| supportedGeneralization0 instanceof EventElement
					|| supportedGeneralization0 instanceof GatewayFigure
					|| supportedGeneralization0 instanceof DataObject
					|| supportedGeneralization0 instanceof SubProcessElement
					|| supportedGeneralization0 instanceof RuleTrigger
					|| supportedGeneralization0 instanceof TextAnnotationElement) {
					success0 = true;
				}
			}
		}
		return success0;
	}
	public final static boolean isFinalNodeItem(DiagramNode element) {
		return isFinalNode(element);
	}
	/**
	 * Same pattern, matching an EventGatewayType kind.
	 */
	public final static boolean isForkNode(DiagramNode element) {
		DiagramElement entity0 = resolveEntity((ViewElementBase)element);
		if (entity0 instanceof ActivityFigure) {
			ActivityFigure view0 = (ActivityFigure)entity0;
			NestedNode entity = (NestedNode)view0.getModel();
			return entity.getKind() instanceof EventGatewayType;
		}
		return false;
	}
	public final static boolean isFinalNodeAlias(DiagramNode element) {
		return isFinalNode(element);
	}
}
