package app.notify;

import java.awt.Rectangle;

/**
 * Groups one ShareContent with its items, bounds, attachments, page index, caption and order; only
 * the content is fixed at construction.
 */
public class ShareDocument
{
	public ShareDocument(ShareContent content)
	{
		this.content = content;
	}

	public void setItems(ShareItem[] items)
	{
		this.items = items;
	}

	public ShareItem[] getItems()
	{
		return items;
	}

	public ShareContent getContent()
	{
		return content;
	}

	public void setBounds(Rectangle bounds)
	{
		this.bounds = bounds;
	}

	public Rectangle getBounds()
	{
		return this.bounds;
	}

	public void setAttachments(ShareAttachment[] attachments)
	{
		this.attachments = attachments;
	}

	public ShareAttachment[] getAttachments()
	{
		return attachments;
	}

	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	public int getPageIndex()
	{
		return pageIndex;
	}

	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	public String getCaption()
	{
		return caption;
	}

	/** The project revision the topic was posted on, kept as the page index. */
	public void setProjectRevision(int projectRevision)
	{
		setPageIndex(projectRevision);
	}

	/** The id of the model element the topic is about, kept as the caption. */
	public void setModelId(String modelId)
	{
		setCaption(modelId);
	}

	/** The ids of the topic's followers, kept as the order. */
	public void setFollowers(int[] followers)
	{
		setOrder(followers);
	}

	public int[] getOrder()
	{
		return order;
	}

	public void setOrder(int[] order)
	{
		this.order = order;
	}

	/**
	 * Kept as passed and never checked against the length of items.
	 */
	private int[] order;	
	private final ShareContent content;
	private ShareItem[] items;
	private Rectangle bounds;
	private ShareAttachment[] attachments;
	private int pageIndex;
	private String caption;
}
