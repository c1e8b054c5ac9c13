package app.layout4;

import geometry.BoundingRect;

/**
 * Default implementation of {@link app.layout4.LabelContent}.
 *
 */
public class DefaultLabelContent implements LabelContent
{
	/**
	 * Both fields start null until set.
	 */
	private BoundingRect item;
	private Object data;

	public BoundingRect getItem()
	{
		return item;
	}

	public void setItem(BoundingRect item)
	{
		this.item = item;
	}

	/** The item under the name the placement strategies set it by. */
	public void setBounds(BoundingRect item)
	{
		setItem(item);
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
