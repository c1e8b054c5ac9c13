package app.connector;

import app.diagram.target.Item;
import app.diagram.target.ItemInfo;
import app.element.ElementBase;

/**
 * A stencil item: the description of a kind of shape or connector, from which views of single
 * instances are made.
 */
public abstract class Canvas2
{
	private ItemInfo info;
	private Item item = null;

	protected Canvas2(ItemInfo info)
	{	this.info = info;
	}

	public ItemInfo getItemInfo()
	{	return this.info;
	}

	public ItemInfo getInfo()
	{	return this.info;
	}

	public ItemInfo getStencil()
	{	return this.info;
	}

	/** The item's stencil entry (name and description), as the shape editors read and write it. */
	public ItemInfo getProject()
	{	return this.info;
	}

	public void setItemInfo(ItemInfo info)
	{	this.info = info;
	}

	public void setSource(ItemInfo info)
	{	this.info = info;
	}

	/** The stencil entry this item was loaded for, or null. */
	public Item getItem()
	{	return this.item;
	}

	public Item getTarget()
	{	return this.item;
	}

	public void setItem(Item item)
	{	this.item = item;
	}

	/**
	 * Makes a view of a new instance. Items that make views override one of createView,
	 * createViewFor or getElement; the others lead to it. The path is the folder that relative
	 * resources are loaded from.
	 */
	public ElementBase createView(String path)
	{	return null;
	}

	public ElementBase createViewFor(String path)
	{	return this.createView(path);
	}

	public ElementBase getElement(String path)
	{	return this.createViewFor(path);
	}

	public Drawable getDrawable(String path)
	{	return this.getElement(path);
	}

	public Drawable getView(String path)
	{	return this.getDrawable(path);
	}
}
