/*
 * Mutable bean for one shared topic: its title, author, times, description, marks, tags, labels,
 * version, link, status and member image. Some fields carry two meanings, so certain pairs of
 * accessors move together: height is also read as author id and member id, width as topic id, and
 * startTime as timestamp.
 */
package app.notify;

import com.vp.selritia.model.TWKContentMark;

public class ShareContent
{
	private TWKContentMark[] marks;
	private String title;
	private String author;
	private long startTime;
	private long endTime;
	private String description;
	private int width;
	private int height;
	private String[] tags;
	/**
	 * Integer rather than int, so getVersion returns null until setVersion is called, and unboxing
	 * that null result throws.
	 */
	private Integer version;
	private String link;
	private String[] labels;
	/**
	 * Stays 0 until setStatus(int) is called. The String overload of setStatus never changes it.
	 */
	private int status = 0; 

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * This value is also what getTimestamp returns.
	 */
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * This value is also what getTopicId returns.
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getWidth()
	{
		return width;
	}

	/** The id of the author, kept in the height. */
	public int getAuthorId()
	{
		return height;
	}

	/**
	 * Returns the same field as getAuthorId, so the member id and author id are always equal.
	 */
	public int getMemberId()
	{
		return height;
	}

	/** The id of the topic, kept in the width. */
	public int getTopicId()
	{
		return width;
	}

	/** When the topic was posted. */
	public long getTimestamp()
	{
		return startTime;
	}

	private java.awt.Image memberImage;

	public void setMemberImage(java.awt.Image memberImage)
	{
		this.memberImage = memberImage;
	}

	public java.awt.Image getMemberImage()
	{
		return memberImage;
	}

	/**
	 * Also sets what getAuthorId and getMemberId return.
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getHeight()
	{
		return height;
	}

	public void setMarks(TWKContentMark[] marks)
	{
		this.marks = marks;
	}

	public TWKContentMark[] getMarks()
	{
		return marks;
	}

	public void setTags(String[] tags)
	{
		this.tags = tags;
	}

	public String[] getTags()
	{
		return tags;
	}

	public Integer getVersion()
	{
		return version;
	}

	public void setVersion(Integer version)
	{
		this.version = version;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String[] getLabels()
	{
		return labels;
	}

	public void setLabels(String[] labels)
	{
		this.labels = labels;
	}

	public void setStatus(int status)
	{
		this.status = status;		
	}

	/** The poster's name, as the header reads it again once the members are known. */
	public void setStatus(String authorName)
	{
		// This overwrites whatever setDescription stored, and getStatus is unaffected.
		this.description = authorName;
	}

	public int getStatus()
	{
		return this.status;
	}
}
