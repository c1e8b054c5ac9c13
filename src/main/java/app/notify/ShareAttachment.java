/*
 * Mutable holder for one attachment entry: its name, type, size, index, on-screen bounds and the
 * TWKAttachment array behind it. Each accessor stores or returns the field as given, with no
 * copying, so callers that change the Rectangle or the array also change this entry.
 */
package app.notify;

import com.vp.selritia.model.TWKAttachment;

import java.awt.Rectangle;

public class ShareAttachment
{
	private String name;
	private String type;
	private long size;
	private int index;

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return this.index;
	}

	public void setBounds(Rectangle bounds)
	{
		this.bounds = bounds;
	}

	public Rectangle getBounds()
	{
		return bounds;
	}

	public TWKAttachment[] getAttachments()
	{
		return attachments;
	}

	public void setAttachments(TWKAttachment[] attachments)
	{
		this.attachments = attachments;
	}

	private Rectangle bounds;
	private TWKAttachment[] attachments;
}
