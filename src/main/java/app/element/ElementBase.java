package app.element;

import java.awt.Dimension;

import app.connector.Canvas2;
import app.connector.Drawable;
import app.model.ElementModel;
import app.storage.FileStore;

/**
 * A view of one shape instance: the stencil item that owns it and the model holding the instance's
 * properties.
 */
public abstract class ElementBase extends Drawable
{
	protected final Canvas2 owner;
	private final ElementModel model;

	public ElementBase(Canvas2 owner, ElementModel model)
	{	this.owner = owner;
		this.model = model;
	}

	public Canvas2 getOwner()
	{	return this.owner;
	}

	public ElementModel getModel()
	{	return this.model;
	}

	@Override
	public Dimension getSize()
	{	return this.getPreferredSize();
	}

	public Dimension getPreferredSize()
	{	return this.getDimension();
	}

	/**
	 * Views override either this or getPreferredSize; a view that overrides neither has no size.
	 */
	public Dimension getDimension()
	{	return null;
	}

	/** Whether the point, in the view's own coordinates, lies on the shape. */
	public abstract boolean contains(int x, int y);

	/** Writes this instance, and the stencil it comes from, into the container. */
	public abstract void apply(String containerPath, FileStore container);
}
