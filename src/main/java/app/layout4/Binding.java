package app.layout4;

import app.geom.Rectangle2;

/**
 * Default implementation of {@link app.layout4.MergeContext}.
 *
 */
public class Binding implements MergeContext
{
	/**
	 * Both fields start null until set.
	 */
	private Rectangle2 item;
	private Object data;

	public Rectangle2 getItem()
	{
		return item;
	}

	public void setItem(Rectangle2 item)
	{
		this.item = item;
	}

	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}
}
