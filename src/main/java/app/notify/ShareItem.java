/*
 * Mutable holder for one shared item's name, position and TWKAttachment array. The Point and the
 * array are kept and returned as given, so changing them later changes the item.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Point;

public class ShareItem
{

	private String name;
	private Point position;
	private TWKAttachment[] attachments;

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setPosition(Point position)
	{
		this.position = position;
	}

	public Point getPosition()
	{
		return position;
	}

	public TWKAttachment[] getAttachments()
	{
		return attachments;
	}

	public void setAttachments(TWKAttachment[] attachments)
	{
		this.attachments = attachments;
	}
}
