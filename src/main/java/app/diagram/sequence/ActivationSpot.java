/*
 * Holds one end of a message connector on a lifeline: the anchor point where it meets the
 * lifeline, the message, the lifeline's owner and its existing activation views. Spots compare by
 * anchor Y, so the placer can walk them from top to bottom, and they link the message end to an
 * activation.
 */
package app.diagram.sequence;

import java.awt.Point;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;

/**
 * Temporary data structure to simplify the processing of this algorithm.
 */
class ActivationSpot implements Comparable
{
	public final int anchorX;
	public final int anchorY;
	public final ActionWidget owner;
	public final ActionElement message;
	public final boolean fromStart;
	public final Connector connector;
	public final ActivationOwner diagram;
	public final ActivationView[] activations;

	public ActivationSpot(Connector cnLink, boolean fs, ActionWidget widget, ActivationOwner ap, ActivationView[] activations)
	{
		super();
		this.message = (ActionElement) cnLink.getModelElement();
		this.connector = cnLink;
		this.fromStart = fs;
		this.owner = widget;
		this.diagram = ap;
		this.activations = activations;
		// Y comes from the first point for a sending end and the last point for a receiving end. X
		// is centred on the lifeline when it has a width, for example x=100 and width 60 give 130;
		// otherwise X is the point's x.
		if (cnLink.getPointCount() > 0)
		{
			if (fs)
			{
				Point p = cnLink.getPoint(0);
				anchorY = p.y;
				DiagramElement element = cnLink.getFromElement();
				if (element != null && element.getWidth() > 0)
					anchorX = element.getX() + (element.getWidth() / 2);
				else
					anchorX = p.x;
			}
			else
			{
				Point p = cnLink.getPoint(cnLink.getPointCount() - 1);
				anchorY = p.y;
				DiagramElement element = cnLink.getToElement();
				if (element != null && element.getWidth() > 0)
					anchorX = element.getX() + (element.getWidth() / 2);
				else
					anchorX = p.x;
			}
		}
		else
		{
			// A connector without points falls back to its own position.
			anchorX = cnLink.getX();
			anchorY = cnLink.getY();
		}
	}

	/** {@inheritDoc} */
	public int compareTo(Object arg0)
	{
		if (arg0 instanceof ActivationSpot)
			return this.anchorY - ((ActivationSpot) arg0).anchorY;
		return -1;
	}

	public boolean isAttached()
	{
		if (fromStart)
			return this.message.getFromActivation() != null;
		else
			return this.message.getToActivation() != null;
	}

	/**
	 * Sets the from- or to-activation according to the end, records that end's element in the
	 * activation, and adds the activation to the owner.
	 */
	public void attachTo(ActionType activation)
	{
		if (fromStart)
		{
			this.message.setFromActivation(activation);
			activation.getMetaElements().addMetaModelElement(this.message.getFrom());
		}
		else
		{
			this.message.setToActivation(activation);
			activation.getMetaElements().addMetaModelElement(this.message.getTo());
		}
		diagram.addActivation(activation);
	}
}
